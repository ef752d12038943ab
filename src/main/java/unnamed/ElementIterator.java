/*
 * An Iterator with three modes chosen by kind. Kind 0 yields the positions 0, 1, 2 and so on of a
 * StringWrapper's text, each as a new StringWrapper. Kind 1 yields each character as a
 * one-character StringWrapper. Any other kind walks an IndexedList through get. A single cursor,
 * index, counts calls to next in every mode. hasNext compares it to the current length or size on
 * each call, so a source that grows or shrinks moves the end.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ElementIterator implements Iterator {
    /**
     * Kinds 0 and 1 need a StringWrapper source and any other kind needs an IndexedList; otherwise
     * the casts throw ClassCastException.
     */
    public final int kind;
    public final Object source;
    public int index;

    public ElementIterator(int kind, Object obj) {
        this.kind = kind;
        this.source = obj;
        this.index = 0;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                if (this.index < ((StringWrapper) this.source).value.length()) {
                    return true;
                }
                return false;
            case 1:
                if (this.index < ((StringWrapper) this.source).value.length()) {
                    return true;
                }
                return false;
            default:
                if (this.index < ((IndexedList) this.source).size()) {
                    return true;
                }
                return false;
        }
    }

    @Override // java.util.Iterator
    public final Object next() {
        switch (this.kind) {
            case 0:
                StringWrapper source = (StringWrapper) this.source;
                int i = this.index;
                if (i < source.value.length()) {
                    this.index++;
                    // Yields the position as text, not the character: for "ab" the items are "0"
                    // and "1".
                    return new StringWrapper(String.valueOf(i));
                }
                // Past the end, the string modes call Unreachable.fail. The null return is reached
                // only if that call returns.
                Unreachable.fail();
                return null;
            case 1:
                StringWrapper source2 = (StringWrapper) this.source;
                int i2 = this.index;
                if (i2 < source2.value.length()) {
                    this.index++;
                    return new StringWrapper(String.valueOf(source2.value.charAt(i2)));
                }
                Unreachable.fail();
                return null;
            default:
                IndexedList source3 = (IndexedList) this.source;
                int i3 = this.index;
                if (i3 >= source3.size()) {
                    // The capacity is the 21-character prefix "Out of bounds index: " plus the
                    // number of digits in the index.
                    StringBuilder sb = new StringBuilder(String.valueOf(i3).length() + 21);
                    throw new NoSuchElementException(StringFormat.appendIndex(i3, "Out of bounds index: ", sb));
                }
                this.index = i3 + 1;
                return source3.get(i3);
        }
    }
}
