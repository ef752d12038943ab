/*
 * Appends an elliptical arc to a path that may be drawn in a transformed space. The path is moved
 * into the shape's own coordinates through the inverted matrix, the arc is added there, and the
 * path is moved back.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public final class ArcShape extends ShapeBase
{
    public static final RectF scratchRect;
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;
    public float startAngle;
    public float sweepAngle;

    static {
        RectF rect;
        rect = new RectF();
        scratchRect = rect;
    }

    public ArcShape(float left, float top, float right, float bottom)
    {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final void applyToPath(Matrix matrix, Path path) {
        Matrix matrix2;
        float left;
        float top;
        float right;
        float bottom;
        RectF rect;
        matrix2 = this.inverseMatrix;
        matrix.invert(matrix2);
        path.transform(matrix2);
        left = this.left;
        top = this.top;
        right = this.right;
        bottom = this.bottom;
        rect = scratchRect;
        rect.set(left, top, right, bottom);
        // With forceMoveTo false, the arc is joined to the path's last point by a straight line
        // instead of starting a new contour.
        path.arcTo(rect, this.startAngle, this.sweepAngle, false);
        path.transform(matrix);
    }
}
