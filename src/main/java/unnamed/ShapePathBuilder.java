/*
 * Builds a closed outline Path for a rectangle from four corner treatments and four edge
 * treatments, and can record matching shadow operations on a ShadowedShapeDrawable. buildPath
 * first places each corner path with its own translate-and-rotate matrix and derives an edge
 * matrix at that corner's end. It then walks the corners clockwise from top right, joining each
 * corner to the next by its edge. Edges that overlap a neighbouring corner, or that force
 * intersection, go to a separate path that is unioned in at the end. Scratch paths, points and
 * matrices are fields reused across calls, so one builder must not run two builds at once.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;

public final class ShapePathBuilder {
    /**
     * Set true in the constructor and final, so the intersection check in buildPath always runs.
     */
    public final boolean shadowEnabled;
    /**
     * Index k holds corner k: 0 top right, 1 bottom right, 2 bottom left, 3 top left.
     */
    public final PathSegments[] cornerPaths = new PathSegments[4];
    public final Matrix[] cornerMatrices = new Matrix[4];
    public final Matrix[] edgeMatrices = new Matrix[4];
    public final PointF cornerPoint = new PointF();
    public final Path edgePath = new Path();
    public final Path boundsPath = new Path();
    public final PathSegments tempShapePath = new PathSegments();
    /**
     * Scratch x and y pairs for Matrix.mapPoints, overwritten at each step.
     */
    public final float[] tempPoints = new float[2];
    public final float[] tempEdgePoints = new float[2];
    public final Path cornerCurvePath = new Path();
    public final Path intersectionPath = new Path();

    public ShapePathBuilder() {
        shadowEnabled = true;
        for (int i = 0; i < 4; i++) {
            cornerPaths[i] = new PathSegments();
            cornerMatrices[i] = new Matrix();
            edgeMatrices[i] = new Matrix();
        }
    }

    /**
     * path is rewound and then filled with the result. When cornerSizes is given, it must hold at
     * least four sizes and overrides the appearance's corner sizes in the same index order.
     */
    public final void buildPath(ShapeAppearance shapeAppearance, float[] cornerSizes, float interpolation, RectF bounds, ComponentHolder shadowCompatHelper, Path path) {
        path.rewind();
        Path outerShadowPath = this.edgePath;
        outerShadowPath.rewind();
        Path boundsInsetByShadowPath = this.boundsPath;
        boundsInsetByShadowPath.rewind();
        boundsInsetByShadowPath.addRect(bounds, Path.Direction.CW);

        int pointCount;
        int i;
        CornerSizeSpec cornerSize;
        CommonUtils cornerTreatment;
        for(pointCount = 0; pointCount < 4; ++pointCount) {
            if (cornerSizes == null) {
                switch(pointCount) {
                    case 1:
                        cornerSize = shapeAppearance.bottomRightCornerSize;
                        break;
                    case 2:
                        cornerSize = shapeAppearance.bottomLeftCornerSize;
                        break;
                    case 3:
                        cornerSize = shapeAppearance.topLeftCornerSize;
                        break;
                    case 0:
                    default:
                        cornerSize = shapeAppearance.topRightCornerSize;
                }
            } else {
                cornerSize = new FixedCornerSize(cornerSizes[pointCount]);
            }

            switch(pointCount) {
                case 1:
                    cornerTreatment = shapeAppearance.bottomRightCorner;
                    break;
                case 2:
                    cornerTreatment = shapeAppearance.bottomLeftCorner;
                    break;
                case 3:
                    cornerTreatment = shapeAppearance.topLeftCorner;
                    break;
                case 0:
                default:
                    cornerTreatment = shapeAppearance.topRightCorner;
            }

            PathSegments cornerPath = this.cornerPaths[pointCount];
            // getClass throws NullPointerException if the appearance has no treatment for this
            // corner.
            cornerTreatment.getClass();
            cornerTreatment.getCornerPath(cornerPath, interpolation, cornerSize.getSize(bounds));
            i = (pointCount + 1) % 4;
            // Rotation is 90 degrees times the next index: corner 0 gets 90, 1 gets 180, 2 gets
            // 270 and 3 gets 0.
            float rotationAngle = 90 * (float)i;
            this.cornerMatrices[pointCount].reset();
            PointF cornerPoint = this.cornerPoint;
            switch(pointCount) {
                case 1:
                    cornerPoint.set(bounds.right, bounds.bottom);
                    break;
                case 2:
                    cornerPoint.set(bounds.left, bounds.bottom);
                    break;
                case 3:
                    cornerPoint.set(bounds.left, bounds.top);
                    break;
                case 0:
                default:
                    cornerPoint.set(bounds.right, bounds.top);
            }

            // With translate then preRotate, a corner-path point is rotated first and then moved
            // to the bounds corner.
            this.cornerMatrices[pointCount].setTranslate(cornerPoint.x, cornerPoint.y);
            this.cornerMatrices[pointCount].preRotate(rotationAngle);
            PathSegments placedPath = this.cornerPaths[pointCount];
            this.tempPoints[0] = placedPath.endX;
            this.tempPoints[1] = placedPath.endY;
            this.cornerMatrices[pointCount].mapPoints(this.tempPoints);
            this.edgeMatrices[pointCount].reset();
            // The edge matrix starts where the placed corner path ends, with the same rotation, so
            // edge k begins at corner k's end.
            this.edgeMatrices[pointCount].setTranslate(this.tempPoints[0], this.tempPoints[1]);
            this.edgeMatrices[pointCount].preRotate(rotationAngle);
        }

        for(pointCount = 0; pointCount < 4; ++pointCount) {
            PathSegments startPath = this.cornerPaths[pointCount];
            this.tempPoints[0] = startPath.startX;
            this.tempPoints[1] = startPath.startY;
            this.cornerMatrices[pointCount].mapPoints(this.tempPoints);
            if (pointCount == 0) {
                // Only the first corner opens the figure; each later corner is joined to the
                // previous edge's end by a straight line.
                path.moveTo(this.tempPoints[0], this.tempPoints[1]);
            } else {
                path.lineTo(this.tempPoints[0], this.tempPoints[1]);
            }

            this.cornerPaths[pointCount].applyToPath(this.cornerMatrices[pointCount], path);
            if (shadowCompatHelper != null) {
                PathSegments cornerShadowPath = this.cornerPaths[pointCount];
                Matrix shapeMatrix = this.cornerMatrices[pointCount];
                // The helper's target must be a ShadowedShapeDrawable, otherwise a
                // ClassCastException is thrown.
                ShadowedShapeDrawable shapeShadowPath = (ShadowedShapeDrawable) shadowCompatHelper.target;
                cornerShadowPath.getClass();
                // Clears bit k for corner shadows; edge shadows use bits 4 to 7 below.
                shapeShadowPath.incompatibleShadowOps.set(pointCount, false);
                ShadowOperation[] cornerShadows = shapeShadowPath.cornerShadowOps;
                cornerShadowPath.addConnectingShadow(cornerShadowPath.endShadowAngle);
                // The matrix and operation list are copied because the scratch matrix and corner
                // path are reused on the next call.
                Matrix transform = new Matrix(shapeMatrix);

                ArrayList operations = new ArrayList<>(cornerShadowPath.shadowOperations);
                cornerShadows[pointCount] = new MatrixShadowOperation(operations, transform);

            }

            i = (pointCount + 1) % 4;
            PathSegments endPath = this.cornerPaths[pointCount];
            this.tempPoints[0] = endPath.endX;
            this.tempPoints[1] = endPath.endY;
            this.cornerMatrices[pointCount].mapPoints(this.tempPoints);
            PathSegments nextCornerPath = this.cornerPaths[i];
            this.tempEdgePoints[0] = nextCornerPath.startX;
            this.tempEdgePoints[1] = nextCornerPath.startY;
            this.cornerMatrices[i].mapPoints(this.tempEdgePoints);
            // Edge length is the distance from corner k's mapped end to corner k+1's mapped start,
            // less 0.001 and floored at 0: a gap of 80 gives 79.999, and a gap of 0 gives 0.
            float edgeLength = (float)Math.hypot((double)(this.tempPoints[0] - this.tempEdgePoints[0]), (double)(this.tempPoints[1] - this.tempEdgePoints[1]));
            edgeLength = Math.max(  edgeLength - 0.001F, 0.0F);
            PathSegments currentPath = this.cornerPaths[pointCount];
            this.tempPoints[0] = currentPath.endX;
            this.tempPoints[1] = currentPath.endY;
            this.cornerMatrices[pointCount].mapPoints(this.tempPoints);
            // Even k (right and left edges) measures vertical distance from the bounds centre to
            // the corner end, odd k horizontal; with top 0, bottom 100 and an end at y 10, that is
            // 40.
            float edgePosition = pointCount % 2 == 0 ? Math.abs(bounds.centerY() - this.tempPoints[1]) : Math.abs(bounds.centerX() - this.tempPoints[0]);
            // Cleared before each edge treatment writes its segments into it.
            this.tempShapePath.reset(0.0F, 0.0F, 270.0F, 0.0F);
            EdgeTreatmentSpec edge;
            // Edge k lies between corner k and corner k+1: right, bottom, left, then top.
            switch(pointCount) {
                case 0:
                    edge = shapeAppearance.rightEdge;

                    break;
                case 1:
                    edge = shapeAppearance.bottomEdge;

                    break;
                case 2:
                    edge = shapeAppearance.leftEdge;

                    break;
                default:
                    edge = shapeAppearance.topEdge;

            }

            edge.getEdgePath(edgeLength, edgePosition, interpolation, this.tempShapePath);
            this.cornerCurvePath.reset();
            this.tempShapePath.applyToPath(this.edgeMatrices[pointCount], this.cornerCurvePath);
            // Edges that force intersection or overlap either neighbouring corner are drawn into
            // edgePath instead of path, and the overlap is tested on the edge as already placed in
            // cornerCurvePath.
            if ((this.shadowEnabled && (edge.forceIntersection() || this.isIntersecting(this.cornerCurvePath, pointCount) || this.isIntersecting(this.cornerCurvePath, i)))) {
                this.cornerCurvePath.op(this.cornerCurvePath, this.boundsPath, Path.Op.DIFFERENCE);
                this.tempPoints[0] = this.tempShapePath.startX;
                this.tempPoints[1] = this.tempShapePath.startY;
                this.edgeMatrices[pointCount].mapPoints(this.tempPoints);
                // Each diverted edge starts its own subpath at its mapped start point.
                outerShadowPath.moveTo(this.tempPoints[0], this.tempPoints[1]);
                this.tempShapePath.applyToPath(this.edgeMatrices[pointCount], outerShadowPath);
            } else {
                // An edge that does not overlap continues the main outline straight from the
                // corner's end.
                this.tempShapePath.applyToPath(this.edgeMatrices[pointCount], path);
            }

            if (shadowCompatHelper != null) {
                Matrix shapeMatrix = this.edgeMatrices[pointCount];
                ShadowedShapeDrawable shapeShadowPath = (ShadowedShapeDrawable) shadowCompatHelper.target;
                // Edge k's shadow uses bit k + 4, after the four corner bits.
                shapeShadowPath.incompatibleShadowOps.set(pointCount + 4, false);
                ShadowOperation[] edgeShadows = shapeShadowPath.edgeShadowOps;
                this.tempShapePath.addConnectingShadow(this.tempShapePath.endShadowAngle);
                Matrix transform = new Matrix(shapeMatrix);

                ArrayList operations = new ArrayList<>(this.tempShapePath.shadowOperations);
                edgeShadows[pointCount] = new MatrixShadowOperation(operations, transform);
            }
        }

        // Both paths are closed before merging, and the union only runs when at least one edge was
        // diverted.
        path.close();
        outerShadowPath.close();
        if (!outerShadowPath.isEmpty()) {
            path.op(outerShadowPath, Path.Op.UNION);
        }
    }

    /**
     * Draws corner cornerIndex into intersectionPath and replaces shadowPath with its intersection
     * with that corner. It reports overlap when the bounds of that result are not empty.
     */
    public final boolean isIntersecting(Path shadowPath, int cornerIndex) {
        Path intersectionTest = this.intersectionPath;
        intersectionTest.reset();
        this.cornerPaths[cornerIndex].applyToPath(this.cornerMatrices[cornerIndex], intersectionTest);
        RectF bounds = new RectF();
        shadowPath.computeBounds(bounds, true);
        intersectionTest.computeBounds(bounds, true);
        shadowPath.op(intersectionTest, Path.Op.INTERSECT);
        shadowPath.computeBounds(bounds, true);
        return !bounds.isEmpty() || bounds.width() > 1.0F && bounds.height() > 1.0F;
    }
}
