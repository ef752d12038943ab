/*
 * Draws a shadow strip along the segment from (startX, startY) to endPoint. A rectangle as long as
 * the segment and i pixels thick is rotated onto the segment and filled with a three-color
 * gradient across its thickness.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public final class ShadowLineEdge extends DrawNode {
    public final Point endPoint;
    public final float startX;
    public final float startY;

    public ShadowLineEdge(Point point, float f, float f2) {
        this.startX = f;
        this.startY = f2;
        this.endPoint = point;
    }

    public final float angle() {
        // atan of the slope gives degrees in -90..90. For a vertical segment the float division
        // yields infinity, giving ±90.
        return (float) Math.toDegrees(Math.atan((this.endPoint.y - this.startY) / (this.endPoint.x - this.startX)));
    }

    @Override
    public final void draw(Matrix matrix, DrawState state, int i, Canvas canvas) {
        float hypot = (float) Math.hypot(this.endPoint.x - this.startX, this.endPoint.y - this.startY);
        RectF rectF = new RectF(0.0f, 0.0f, hypot, 0.0f);
        this.transform.set(matrix);
        // Pre-concatenation means points are rotated about the origin first and then moved to the
        // start point.
        this.transform.preTranslate(this.startX, this.startY);
        this.transform.preRotate(angle());
        // Grows the rectangle to height i and shifts it up, so it spans y from -i to 0 beside the
        // rotated line.
        rectF.bottom += i;
        rectF.offset(0.0f, -i);
        // The shared static color array is overwritten on each draw before the gradient is built.
        DrawState.colors[0] = state.colorStart;
        DrawState.colors[1] = state.colorMid;
        DrawState.colors[2] = state.colorEnd;
        Paint paint = state.paint;
        paint.setShader(new LinearGradient(rectF.left, rectF.top, rectF.left, rectF.bottom, DrawState.colors, DrawState.positions, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(this.transform);
        canvas.drawRect(rectF, paint);
        canvas.restore();
    }
}
