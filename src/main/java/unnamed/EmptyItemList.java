/*
 * One immutable list with no elements: size is always 0 and every get throws. AbstractList
 * supplies iteration, equality, and add and remove that throw UnsupportedOperationException.
 */
package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;

/** The shared empty, unmodifiable list. */
public final class EmptyItemList extends AbstractList<Object> implements RandomAccess, java.io.Serializable {
    /**
     * Single shared instance, as the private constructor allows no other.
     */
    public static final EmptyItemList INSTANCE = new EmptyItemList();

    private EmptyItemList() {
    }

    @Override
    public Object get(int index) {
        // Any index, including 0, throws, since no index is valid in a list of size 0.
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + '.');
    }

    @Override
    public int size() {
        return 0;
    }
}
