/*
 * A view that paints the background colour only outside a rounded rectangle covering its bounds,
 * leaving the inside unpainted so content beneath shows with rounded corners. The shared Path uses
 * an inverse fill type. onDraw rebuilds it from the current size and cornerRadii, clips the canvas
 * to it and fills the clip. setRoundedMode chooses which corners are rounded and requests a
 * redraw.
 */
package se.dorrizo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import unnamed.RoundedMode;
import unnamed.AppUtils;
import unnamed.Checks;
import kotlin.collections.ArraysKt;

public final class InvertedRectangle extends View {
    public final int fillColor;
    public float[] cornerRadii;
    public final float radius;
    public RoundedMode roundedMode;
    public final Path path;

    public InvertedRectangle(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.path = new Path();
        this.fillColor = getContext().getColor(R.color.background);
        // A single radius from AppUtils.dpToPx with 8, used for every rounded corner.
        this.radius = AppUtils.dpToPx(this, 8);
        // Eight values as x/y pairs for the top-left, top-right, bottom-right and bottom-left
        // corners. All four are rounded, matching the starting BOTH mode.
        this.cornerRadii = ArraysKt.toFloatArray(new Float[]{this.radius, this.radius, this.radius, this.radius, this.radius, this.radius, this.radius, this.radius});
        // Inverse fill: the area outside the rounded rectangle gets painted.
        this.path.setFillType(Path.FillType.INVERSE_EVEN_ODD);
        this.roundedMode = RoundedMode.BOTH;
    }

    public final float getR() {
        return this.radius;
    }

    public final RoundedMode getRoundedMode() {
        return this.roundedMode;
    }

    public final void setRoundedMode(final RoundedMode value) {
        this.roundedMode = value;
        float[] radii;
        // Ordinal 0 rounds only the top two corners (the first four values) and 1 only the bottom
        // two. Ordinal 2 rounds all four, and 3 rounds none, giving square corners.
        switch (value.ordinal()) {
            case 0: {
                radii = ArraysKt.toFloatArray(new Float[]{Float.valueOf(this.radius), Float.valueOf(this.radius), Float.valueOf(this.radius), Float.valueOf(this.radius), 0.0f, 0.0f, 0.0f, 0.0f});
                break;
            }
            case 1: {
                radii = ArraysKt.toFloatArray(new Float[]{0.0f, 0.0f, 0.0f, 0.0f, Float.valueOf(this.radius), Float.valueOf(this.radius), Float.valueOf(this.radius), Float.valueOf(this.radius)});
                break;
            }
            case 2: {
                radii = ArraysKt.toFloatArray(new Float[]{Float.valueOf(this.radius), Float.valueOf(this.radius), Float.valueOf(this.radius), Float.valueOf(this.radius), Float.valueOf(this.radius), Float.valueOf(this.radius), Float.valueOf(this.radius), Float.valueOf(this.radius)});
                break;
            }
            case 3: {
                radii = ArraysKt.toFloatArray(new Float[]{Float.valueOf(0), Float.valueOf(0), Float.valueOf(0), Float.valueOf(0), Float.valueOf(0), Float.valueOf(0), Float.valueOf(0), Float.valueOf(0)});
                break;
            }
            default: {
                Checks.fail();
                return;
            }
        }
        this.cornerRadii = radii;
        // invalidate schedules onDraw, where the new radii take effect.
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Reset drops the previous frame's shape; without it each draw would add another rectangle
        // to the path.
        this.path.reset();
        // Built from the current width and height, so the shape follows any resize.
        this.path.addRoundRect(0.0f, 0.0f, getWidth(), getHeight(), this.cornerRadii, Path.Direction.CW);
        canvas.clipPath(this.path);
        canvas.drawColor(this.fillColor);
    }
}
