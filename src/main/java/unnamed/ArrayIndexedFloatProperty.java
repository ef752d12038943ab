/*
 * Presents one element of a CornerDrawable's cornerValues array as a float property, chosen by
 * index. getValue reads that element, or returns 0 when the array is null. setValue writes only
 * when the value changes; it then updates the attached MaterialButton's K from the drawable's size
 * and invalidates both the button and the drawable.
 */
package unnamed;

import com.google.android.material.button.MaterialButton;

public final class ArrayIndexedFloatProperty extends Checks
{
    public final int index;

    public ArrayIndexedFloatProperty(final int index) {
        super(8);
        this.index = index;
    }

    @Override
    public final float getValue(final DrawableTarget drawableTarget) {
        final float[] mInterpolatedVelocity = ((CornerDrawable)drawableTarget).cornerValues;
        if (mInterpolatedVelocity != null) {
            return mInterpolatedVelocity[this.index];
        }
        return 0.0f;
    }

    @Override
    public final void setValue(final DrawableTarget drawableTarget, final float n) {
        final CornerDrawable cornerDrawable = (CornerDrawable)drawableTarget;
        final float[] mInterpolatedVelocity = cornerDrawable.cornerValues;
        if (mInterpolatedVelocity != null) {
            final int index = this.index;
            if (mInterpolatedVelocity[index] != n) {
                mInterpolatedVelocity[index] = n;
                final ButtonHolder v = cornerDrawable.sizeCallback;
                if (v != null) {
                    final float i = cornerDrawable.getSize();
                    final MaterialButton materialButton = (MaterialButton)v.button;
                    // This is 11% of the size, truncated: a size of 50 gives 5. The button is
                    // refreshed only when this differs from its current K.
                    final int k = (int)(i * 0.11f);
                    if (materialButton.K != k) {
                        materialButton.K = k;
                        materialButton.j();
                        materialButton.invalidate();
                    }
                }
                cornerDrawable.invalidateSelf();
            }
        }
    }
}
