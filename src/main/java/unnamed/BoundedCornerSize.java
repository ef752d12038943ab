/*
 * Corner-size provider that holds one float radius and, for each rectangle, hands it to
 * MathUtils2.clamp with a lower bound of 0 and an upper bound of half the rectangle's shorter
 * side.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class BoundedCornerSize implements CornerSizeProvider {
    public final float radius;

    public BoundedCornerSize(float f) {
        this.radius = f;
    }

    @Override
    public final float getCornerSize(RectF rectF) {
        // The upper bound uses the shorter side: for a 40 x 100 rect it is min(20, 50) = 20.
        return MathUtils2.clamp(this.radius, 0.0f, Math.min(rectF.width() / 2.0f, rectF.height() / 2.0f));
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality and hashCode both depend only on radius, so they stay consistent.
        return this == obj || ((obj instanceof BoundedCornerSize) && this.radius == ((BoundedCornerSize) obj).radius);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.radius)});
    }
}
