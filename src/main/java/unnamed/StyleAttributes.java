/*
 * Reads four styled attributes from an AttributeSet into public fields; attributes that are absent
 * leave their fields unchanged, since each read uses the current value as its default.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public final class StyleAttributes {
    public float ratio;
    public int mode;
    public int count;
    public float scale;

    public final void readAttributes(Context context, AttributeSet attributeSet) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, StyleableIds.propertyAttrs);
        int indexCount = obtainStyledAttributes.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = obtainStyledAttributes.getIndex(i);
            // Indices follow the order of the propertyAttrs array; index 2 and any other index are
            // ignored.
            if (index == 1) {
                this.ratio = obtainStyledAttributes.getFloat(index, this.ratio);
            } else if (index == 0) {
                // The raw attribute value is an index into the mode table
                int rawMode = this.mode = obtainStyledAttributes.getInt(index, this.mode);
                this.mode = ModeLookup.flags[rawMode];
            } else if (index == 4) {
                this.count = obtainStyledAttributes.getInt(index, this.count);
            } else if (index == 3) {
                this.scale = obtainStyledAttributes.getFloat(index, this.scale);
            }
        }
        // Recycling returns the TypedArray to the system, so it must not be used after this.
        obtainStyledAttributes.recycle();
    }
}
