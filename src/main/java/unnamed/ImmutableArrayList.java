/*
 * Immutable list over the first length slots of an array, starting at index 0; EMPTY wraps a
 * zero-length array.
 */
package unnamed;

import java.util.Objects;

public final class ImmutableArrayList extends ImmutableListBase {
    public static final ImmutableArrayList EMPTY = new ImmutableArrayList(0, new Object[0]);
    /**
     * The array can be longer than length; get, size and copyIntoArray look only at the first
     * length slots.
     */
    public final transient Object[] elements;
    public final transient int length;

    public ImmutableArrayList(int length, Object[] elements) {
        this.elements = elements;
        this.length = length;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final int internalArrayStart() {
        return 0;
    }

    @Override
    public final int internalArrayEnd() {
        return this.length;
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }

    @Override
    public final Object get(int index) {
        StreamUtils.checkIndex(index, this.length);
        Object element = this.elements[index];
        // A null slot inside the range makes get throw NullPointerException instead of returning
        // null.
        Objects.requireNonNull(element);
        return element;
    }

    @Override
    public final int copyIntoArray(Object[] target) {
        Object[] elements = this.elements;
        int length = this.length;
        // target needs at least length slots from index 0, or arraycopy throws; the number of
        // elements copied is returned.
        System.arraycopy(elements, 0, target, 0, length);
        return length;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
