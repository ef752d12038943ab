/*
 * Growable float array whose size counts the slots in use; toArray returns a copy trimmed to size.
 */
package unnamed;

import java.util.Arrays;

public final class FloatListBuffer extends ArrayBufferBase {
    public float[] values;
    public int size;

    @Override
    public final Object toArray() {
        return Arrays.copyOf(this.values, this.size);
    }

    @Override
    public final void ensureCapacity(int i) {
        float[] fArr = this.values;
        if (fArr.length < i) {
            // Capacity at least doubles: length 4 asked for 5 grows to 8, but asked for 20 grows
            // to 20. size itself is unchanged, and values must be non-null.
            if (i < fArr.length * 2) {
                i = fArr.length * 2;
            }
            this.values = Arrays.copyOf(fArr, i);
        }
    }

    @Override
    public final int size() {
        return this.size;
    }
}
