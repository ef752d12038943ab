/*
 * Iterator over several kinds of source chosen by mode, with position as the shared cursor.
 * Primitive elements are boxed into wrapper objects (ByteValue, EventFormatter, LongValue,
 * TagBit), stack mode counts down, and the view-group mode returns child views. Only the
 * view-group mode supports remove; every other mode throws UnsupportedOperationException from it.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class ValueIterator implements Iterator, CollectionMarker {
    /**
     * Selects the kind of source being iterated: 0 a list, 1 an object array, 2 a stack,
     * 3 to 6 byte, int, long and short arrays, anything else the children of a view group.
     */
    public final int mode;

    public final Object source;
    /**
     * Index of the next element for every mode except 2, where it counts the stack elements still
     * to return.
     */
    public int position;

    /**
     * Creates an iterator over the elements of the given array.
     *
     * @param src the array to iterate
     */
    public ValueIterator(Object[] src) {
        source = src;
        mode = 1;
    }

    public ValueIterator(ArrayStack iterator) {
        source = iterator;
        mode = 2;
        // Starting at the stack size lets hasNext simply test position > 0.
        position = iterator.size;
    }


    @Override
    public final boolean hasNext() {
        Object hasMore;
        switch (this.mode) {
            case 0:
                hasMore = this.position < ((BaseList) this.source).getSize();
                return (boolean) hasMore;

            case 1:
                hasMore = this.position < ((Object[]) this.source).length;
                return (boolean) hasMore;

            case 2:
                hasMore = this.position > 0;
                return (boolean) hasMore;

            case 3:
                hasMore = this.position < ((byte[]) this.source).length;
                return (boolean) hasMore;

            case 4:
                hasMore = this.position < ((int[]) this.source).length;
                return (boolean) hasMore;

            case 5:
                hasMore = this.position < ((long[]) this.source).length;
                return (boolean) hasMore;

            case 6:
                hasMore = this.position < ((short[]) this.source).length;
                return (boolean) hasMore;
            default:
                // The child count is read on every call, so children added or removed during
                // iteration change where it stops.
                hasMore = this.position < ((ViewGroup) this.source).getChildCount();
                return (boolean) hasMore;
        }
    }

    @Override
    public final void remove() {
        switch (this.mode) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 1:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 2:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 3:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 4:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 5:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 6:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");

            default:
                ((ViewGroup) this.source).removeViewAt(--this.position);
        }
    }

    @Override
    public final Object next() {
        Object result;
        switch (this.mode) {
            case 0:
                if (this.hasNext()) {
                    result = ((BaseList) this.source).get(this.position++);
                } else {
                    Unreachable.noSuchElement();
                    result = null;
                }

                return result;
            case 1:
                try {
                    result = ((Object[]) this.source)[this.position++];
                } catch (ArrayIndexOutOfBoundsException e) {
                    // The failed read has already advanced position, so it is stepped back to the
                    // array length and repeated calls keep failing the same way.
                    --this.position;
                    throw new NoSuchElementException(e.getMessage());
                }

                return result;
            case 2:
                // The position counts down from the stack size, so elements are returned from index 0 upwards.
                result = ((ArrayStack) this.source).elements[((ArrayStack) this.source).size - this.position--];
                return result;
            case 3: {
                int index = this.position;
                byte[] bytes = (byte[]) this.source;
                // The bound is checked before position moves, so a failed call leaves position
                // unchanged and reports that index as the message; a two-byte array at position 2
                // throws NoSuchElementException("2").
                if (index < bytes.length) {
                    ++this.position;
                    byte value = bytes[index];
                    return new ByteValue(value);
                } else {
                    String stringValue = String.valueOf(index);
                    throw new NoSuchElementException(stringValue);
                }
            }
            case 4: {
                int index = this.position;
                int[] ints = (int[]) this.source;
                // Same check-then-advance pattern as the byte case, wrapping each int in an
                // EventFormatter.
                if (index < ints.length) {
                    ++this.position;
                    int value = ints[index];
                    return new EventFormatter(value);
                } else {
                    String stringValue = String.valueOf(index);
                    throw new NoSuchElementException(stringValue);
                }
            }
            case 5: {
                int index = this.position;
                long[] longs = (long[]) this.source;
                if (index < longs.length) {
                    ++this.position;
                    long value = longs[index];
                    return new LongValue(value);
                } else {
                    String stringValue = String.valueOf(index);
                    throw new NoSuchElementException(stringValue);
                }
            }
            case 6: {
                int index = this.position;
                short[] shorts = (short[]) this.source;
                if (index < shorts.length) {
                    ++this.position;
                    short value = shorts[index];
                    return new TagBit(value);
                } else {
                    String stringValue = String.valueOf(index);
                    throw new NoSuchElementException(stringValue);
                }
            }
            default:
                // getChildAt returns null for an index outside the child range, and position has
                // already advanced by then.
                View childView = ((ViewGroup) this.source).getChildAt(this.position++);
                if (childView != null) {
                    result = childView;
                } else {
                    Unreachable.missingChild();
                    result = null;
                }

                return result;

        }
    }

    /**
     * Position starts at 0, which suits every mode except 2: a stack passed here would report no
     * elements, since hasNext needs position above 0.
     */
    public ValueIterator(int mode, Object source) {
        this.mode = mode;
        this.source = source;
    }

}
