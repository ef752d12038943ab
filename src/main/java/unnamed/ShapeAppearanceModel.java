/*
 * Describes a shape as four corner treatments, each with its own size, plus four edge treatments.
 * The no-argument constructor gives rounded corners of size 0 and plain edges. The static builders
 * read a shape style, with an optional overlay style applied over it, and fill a Builder corner by
 * corner; each corner's attribute falls back to the shared family and size. toBuilder copies the
 * references to all twelve parts into a new Builder, so the copy can be changed without altering
 * this model's fields.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

public final class ShapeAppearanceModel {
    /**
     * A corner's treatment and its size are separate objects. Sizes are evaluated against bounds
     * when they are read, as isCircle does.
     */
    public CornerTreatment bottomLeftCorner;
    public CornerSize bottomLeftCornerSize;
    public CornerTreatment bottomRightCorner;
    public CornerSize bottomRightCornerSize;
    public EdgeTreatment bottomEdge;
    public EdgeTreatment leftEdge;
    public EdgeTreatment rightEdge;
    public CornerTreatment topLeftCorner;
    public CornerSize topLeftCornerSize;
    public CornerTreatment topRightCorner;
    public CornerSize topRightCornerSize;
    public EdgeTreatment topEdge;

    public ShapeAppearanceModel() {
        CornerTreatment rounded = new RoundedCornerTreatment();
        this.topLeftCorner = rounded;
        this.topRightCorner = new RoundedCornerTreatment();
        this.bottomRightCorner = new RoundedCornerTreatment();
        this.bottomLeftCorner = new RoundedCornerTreatment();
        this.topLeftCornerSize = new AbsoluteCornerSize(0.0f);
        this.topRightCornerSize = new AbsoluteCornerSize(0.0f);
        this.bottomRightCornerSize = new AbsoluteCornerSize(0.0f);
        this.bottomLeftCornerSize = new AbsoluteCornerSize(0.0f);
        this.topEdge = new EdgeTreatment(0);
        this.rightEdge = new EdgeTreatment(0);
        this.bottomEdge = new EdgeTreatment(0);
        this.leftEdge = new EdgeTreatment(0);
    }

    /**
     * Reads the shape appearance style id and overlay id from the attributes, at indices 0 and 1
     * with 0 when unset. It recycles the TypedArray as soon as both are read, then builds with a
     * default corner size of 0.
     */
    public static Builder builderFromAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        AbsoluteCornerSize size = new AbsoluteCornerSize(0.0f);
        TypedArray a = context.obtainStyledAttributes(attrs, ShapeStyleable.SHAPE_APPEARANCE_ATTRS, defStyleAttr, defStyleRes);
        int shapeAppearanceResId = a.getResourceId(0, 0);
        int shapeAppearanceOverlayResId = a.getResourceId(1, 0);
        a.recycle();
        return builderFromStyleWithOverlay(context, shapeAppearanceResId, shapeAppearanceOverlayResId, size);
    }

    /**
     * The same as builderFromAttributes, but with explicit style ids and a default corner size of
     * 0.
     */
    public static Builder builderFromStyle(Context context, int shapeAppearanceResId, int shapeAppearanceOverlayResId) {
        return builderFromStyleWithOverlay(context, shapeAppearanceResId, shapeAppearanceOverlayResId, new AbsoluteCornerSize(0.0f));
    }

    /**
     * Wraps the context in a theme from the shape style and applies the overlay on top with force
     * set to true, so overlay values win. An overlay id of 0 is skipped.
     */
    public static Builder builderFromStyleWithOverlay(Context context, int shapeAppearanceResId, int shapeAppearanceOverlayResId, AbsoluteCornerSize cornerSize) {
        Context shapeAppearanceContext = new ContextThemeWrapper(context, shapeAppearanceResId);
        if (shapeAppearanceOverlayResId != 0) {
            shapeAppearanceContext.getTheme().applyStyle(shapeAppearanceOverlayResId, true);
        }
        TypedArray a = shapeAppearanceContext.obtainStyledAttributes(ShapeStyleable.SHAPE_APPEARANCE);
        try {
            Builder shapeAppearanceModelBuilder = new Builder();
            // The shared family at index 0 defaults to 0. Each corner's own family (3 top left, 4
            // top right, 2 bottom right, 1 bottom left) falls back to it. Sizes follow the same
            // scheme: index 5 falls back to cornerSize, and indices 8, 9, 7 and 6 fall back to the
            // result for index 5.
            int cornerFamily2 = a.getInt(0, 0);
            int cornerFamilyTopLeft = a.getInt(3, cornerFamily2);
            int cornerFamilyTopRight = a.getInt(4, cornerFamily2);
            int cornerFamilyBottomRight = a.getInt(2, cornerFamily2);
            int cornerFamilyBottomLeft = a.getInt(1, cornerFamily2);
            CornerSize cornerSize2 = readCornerSize(a, 5, cornerSize);
            CornerSize cornerSizeTopLeft = readCornerSize(a, 8, cornerSize2);
            CornerSize cornerSizeTopRight = readCornerSize(a, 9, cornerSize2);
            CornerSize cornerSizeBottomRight = readCornerSize(a, 7, cornerSize2);
            CornerSize cornerSizeBottomLeft = readCornerSize(a, 6, cornerSize2);
            shapeAppearanceModelBuilder.topLeftCorner = ChallengeDialogs.createTreatment(cornerFamilyTopLeft);
            shapeAppearanceModelBuilder.topLeftCornerSize = cornerSizeTopLeft;
            shapeAppearanceModelBuilder.topRightCorner = ChallengeDialogs.createTreatment(cornerFamilyTopRight);
            shapeAppearanceModelBuilder.topRightCornerSize = cornerSizeTopRight;
            shapeAppearanceModelBuilder.bottomRightCorner = ChallengeDialogs.createTreatment(cornerFamilyBottomRight);
            shapeAppearanceModelBuilder.bottomRightCornerSize = cornerSizeBottomRight;
            shapeAppearanceModelBuilder.bottomLeftCorner = ChallengeDialogs.createTreatment(cornerFamilyBottomLeft);
            shapeAppearanceModelBuilder.bottomLeftCornerSize = cornerSizeBottomLeft;
            return shapeAppearanceModelBuilder;
        } finally {
            // Recycled in finally, so the TypedArray is released even if a read throws.
            a.recycle();
        }
    }

    /**
     * A dimension (TYPE_DIMENSION, 5) becomes an absolute size in whole pixels for the current
     * display metrics. A fraction (TYPE_FRACTION, 6) becomes a relative size with base 1, so 50%
     * gives 0.5. Any other type, or an unset attribute, returns defaultValue.
     */
    public static CornerSize readCornerSize(TypedArray a, int index, CornerSize defaultValue) {
        TypedValue value = a.peekValue(index);
        if (value != null) {
            int type = value.type;
            if (type == 5) {
                return new AbsoluteCornerSize(TypedValue.complexToDimensionPixelSize(value.data, a.getResources().getDisplayMetrics()));
            }
            if (type == 6) {
                return new RelativeCornerSize(value.getFraction(1.0f, 1.0f));
            }
        }
        return defaultValue;
    }

    /**
     * True only when all four corners are RoundedCornerTreatment or a subclass of it.
     */
    public final boolean hasOnlyRoundCorners() {
        return (this.topRightCorner instanceof RoundedCornerTreatment) && (this.topLeftCorner instanceof RoundedCornerTreatment) && (this.bottomRightCorner instanceof RoundedCornerTreatment) && (this.bottomLeftCorner instanceof RoundedCornerTreatment);
    }

    /**
     * Requires every edge to be exactly EdgeTreatment, since a subclass fails the class check. It
     * also requires all four corner sizes to be equal, as floats, for these bounds, and every
     * corner to be rounded.
     */
    public final boolean isCircle(RectF bounds) {
        boolean hasCircularEdges = this.leftEdge.getClass().equals(EdgeTreatment.class) && this.rightEdge.getClass().equals(EdgeTreatment.class) && this.topEdge.getClass().equals(EdgeTreatment.class) && this.bottomEdge.getClass().equals(EdgeTreatment.class);
        float cornerSize = this.topLeftCornerSize.getCornerSize(bounds);
        boolean hasSameCornerSize = this.topRightCornerSize.getCornerSize(bounds) == cornerSize && this.bottomLeftCornerSize.getCornerSize(bounds) == cornerSize && this.bottomRightCornerSize.getCornerSize(bounds) == cornerSize;
        return hasCircularEdges && hasSameCornerSize && hasOnlyRoundCorners();
    }

    /**
     * The Builder shares the same treatment and size objects with this model rather than copies of
     * them.
     */
    public final Builder toBuilder() {
        Builder shapeAppearanceModelBuilder = new Builder(0);
        shapeAppearanceModelBuilder.topLeftCorner = this.topLeftCorner;
        shapeAppearanceModelBuilder.topRightCorner = this.topRightCorner;
        shapeAppearanceModelBuilder.bottomRightCorner = this.bottomRightCorner;
        shapeAppearanceModelBuilder.bottomLeftCorner = this.bottomLeftCorner;
        shapeAppearanceModelBuilder.topLeftCornerSize = this.topLeftCornerSize;
        shapeAppearanceModelBuilder.topRightCornerSize = this.topRightCornerSize;
        shapeAppearanceModelBuilder.bottomRightCornerSize = this.bottomRightCornerSize;
        shapeAppearanceModelBuilder.bottomLeftCornerSize = this.bottomLeftCornerSize;
        shapeAppearanceModelBuilder.topEdge = this.topEdge;
        shapeAppearanceModelBuilder.rightEdge = this.rightEdge;
        shapeAppearanceModelBuilder.bottomEdge = this.bottomEdge;
        shapeAppearanceModelBuilder.leftEdge = this.leftEdge;
        return shapeAppearanceModelBuilder;
    }

    @Override
    public final String toString() {
        // Lists only the four corner sizes, clockwise from top left; the treatments and edges are
        // not shown.
        return "[" + this.topLeftCornerSize + ", " + this.topRightCornerSize + ", " + this.bottomRightCornerSize + ", " + this.bottomLeftCornerSize + "]";
    }

    /**
     * Leaves all twelve parts null. Until they are set, isCircle throws NullPointerException and
     * hasOnlyRoundCorners returns false.
     */
    public ShapeAppearanceModel(int unused) {
    }
}
