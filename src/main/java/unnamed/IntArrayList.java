/*
 * Growable int buffer: values is the capacity, size counts the used slots, and toArray returns a
 * copy trimmed to size.
 */
package unnamed;

import java.util.Arrays;

public final class IntArrayList extends ArrayBuilderBase {
    public int[] values;
    public int size;

    @Override
    public final void ensureCapacity(int i) {
        int[] iArr = this.values;
        if (iArr.length < i) {
            // Grows to the larger of double and request: capacity 4 asked for 5 becomes 8, asked
            // for 20 becomes 20.
            int length = iArr.length * 2;
            if (i < length) {
                i = length;
            }
            this.values = Arrays.copyOf(iArr, i);
        }
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final Object toArray() {
        int[] iArr = this.values;
        int i = this.size;
        return Arrays.copyOf(iArr, i);
    }
}
