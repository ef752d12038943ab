/*
 * Measures one constraint-layout widget through its Android view and writes width, height and
 * baseline into the given MeasureRequest. Each axis's behaviour becomes a MeasureSpec. A stored
 * result is returned when layout flag 256 is set and nothing relevant changed. Otherwise the view
 * is measured, clamped to the widget's min/max, optionally sized by its dimension ratio, and
 * re-measured exactly if those steps changed it. The caller must set the padding and parent spec
 * fields before measure runs, because every derived spec depends on them.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintMeasurer {
    public final ConstraintLayout layout;
    public final ConstraintLayout host;
    /**
     * Summed per axis and removed from the parent spec when building the wrap-content and
     * match-parent child specs.
     */
    public int paddingStart = 0;
    public int paddingEnd = 0;
    public int paddingTop = 0;
    public int paddingBottom = 0;
    /**
     * Passed to ViewGroup.getChildMeasureSpec as the parent's MeasureSpec, so these hold encoded
     * specs rather than plain pixel sizes.
     */
    public int parentWidth = 0;
    public int parentHeight = 0;

    public ConstraintMeasurer(ConstraintLayout layout, ConstraintLayout host) {
        this.layout = layout;
        this.host = host;
    }

    /**
     * True for identical specs, or when spec2 is EXACTLY at a size equal to the current size and
     * spec1 was AT_MOST (Integer.MIN_VALUE) or UNSPECIFIED (0). For example, old AT_MOST 500, new
     * EXACTLY 120 and size 120 gives true, while new EXACTLY 130 gives false.
     */
    public static boolean isSpecCompatible(int spec1, int spec2, int size) {
        if (spec1 == spec2) {
            return true;
        }
        int borders1 = View.MeasureSpec.getMode(spec1);
        int borders2 = View.MeasureSpec.getMode(spec2);
        int i = View.MeasureSpec.getSize(spec2);
        return borders2 == View.MeasureSpec.EXACTLY
                && (borders1 == Integer.MIN_VALUE || borders1 == 0)
                && size == i;
    }

    public final void measure(LayoutWidget child, MeasureRequest measure) {
        if (child == null) {
            return;
        }
        WidgetAnchor rightAnchor = child.rightAnchor;
        WidgetAnchor leftAnchor = child.leftAnchor;
        // 8 is View.GONE: a gone widget reports zero size and baseline and its view is never
        // measured.
        if (child.visibility == 8) {
            measure.measuredWidth = 0;
            measure.measuredHeight = 0;
            measure.measuredBaseline = 0;
            return;
        }
        if (child.parent == null) {
            return;
        }
        SharedLayoutValues sharedValues = ConstraintLayout.z;
        int layoutWidth = measure.horizontalBehavior;
        int layoutHeight = measure.verticalBehavior;
        int fixedWidth = measure.horizontalDimension;
        int fixedHeight = measure.verticalDimension;
        int verticalPadding = this.paddingTop + this.paddingBottom;
        int horizontalPadding = this.paddingStart + this.paddingEnd;

        View childView = child.view;
        int childWidthMeasureSpec;
        int childHeightMeasureSpec;
        // Ordinal 0 measures at exactly the requested dimension, 1 wraps content within the parent
        // spec less padding, 2 starts as wrap content but can become exact, and 3 fills the parent
        // less padding and anchor margins (-2 is WRAP_CONTENT, -1 MATCH_PARENT).
        switch (BuilderUtil.toOrdinal(layoutWidth)) {
            case 0:
                childWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(fixedWidth, View.MeasureSpec.EXACTLY);
                break;
            case 1:
                childWidthMeasureSpec = ViewGroup.getChildMeasureSpec(this.parentWidth, horizontalPadding, -2);
                break;
            case 2: {
                childWidthMeasureSpec = ViewGroup.getChildMeasureSpec(this.parentWidth, horizontalPadding, -2);
                boolean startsWrapContent = child.horizontalMatchMode == 1;

                int strategy = measure.strategy;
                if (strategy == 1 || strategy == 2) {
                    boolean sameHeight = childView.getMeasuredHeight() == child.getHeight();

                    // Under strategy 1 or 2 the wrap spec becomes EXACTLY at the widget's current
                    // width. It stays wrap content only when strategy is 1, match mode is 1, the
                    // view's measured height differs from the widget's height, and the widget is
                    // not horizontally resolved.
                    if (measure.strategy == 2 || !startsWrapContent || (startsWrapContent && sameHeight) || child.isHorizontallyResolved()) {
                        childWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(child.getWidth(), View.MeasureSpec.EXACTLY);
                    }
                }
                break;
            }
            case 3: {
                int margin = leftAnchor != null ? leftAnchor.margin : 0;
                // A missing left anchor counts as margin 0 and a missing right anchor adds
                // nothing; for example, padding 16 with margins 8 and 4 removes 28 from the parent
                // spec.
                childWidthMeasureSpec = ViewGroup.getChildMeasureSpec(this.parentWidth, horizontalPadding + (rightAnchor != null ? margin + rightAnchor.margin : margin), -1);
                break;
            }
            default:
                childWidthMeasureSpec = 0;
                break;
        }

        switch (BuilderUtil.toOrdinal(layoutHeight)) {
            case 0:
                childHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(fixedHeight, View.MeasureSpec.EXACTLY);
                break;
            case 1:
                childHeightMeasureSpec = ViewGroup.getChildMeasureSpec(this.parentHeight, verticalPadding, -2);
                break;
            case 2: {
                childHeightMeasureSpec = ViewGroup.getChildMeasureSpec(this.parentHeight, verticalPadding, -2);
                boolean heightWrapContent = child.verticalMatchMode == 1;

                int strategy = measure.strategy;
                if (strategy == 1 || strategy == 2) {
                    boolean sameWidth = childView.getMeasuredWidth() == child.getWidth();

                    if (measure.strategy == 2 || !heightWrapContent || (heightWrapContent && sameWidth) || child.isVerticallyResolved()) {
                        childHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(child.getHeight(), View.MeasureSpec.EXACTLY);
                    }
                }
                break;
            }
            case 3: {
                int margin = leftAnchor != null ? child.topAnchor.margin : 0;
                childHeightMeasureSpec = ViewGroup.getChildMeasureSpec(this.parentHeight, verticalPadding + (rightAnchor != null ? margin + child.bottomAnchor.margin : margin), -1);
                break;
            }
            default:
                childHeightMeasureSpec = 0;
                break;
        }

        // Short-circuits with the widget's stored size and baseline only under all of these
        // conditions: the view's last measurement still matches the widget, it stays smaller than
        // the container on both axes, no new measure was requested, and isSpecCompatible accepts
        // both new specs.
        LayoutWidget dependencyNode = (WidgetContainer) child.parent;
        // reuse the previous measurement when the new specs are compatible with it
        if (dependencyNode != null
                && OptimizationFlags.isEnabled(this.layout.s, 256)
                && childView.getMeasuredWidth() == child.getWidth()
                && childView.getMeasuredWidth() < dependencyNode.getWidth()
                && childView.getMeasuredHeight() == child.getHeight()
                && childView.getMeasuredHeight() < dependencyNode.getHeight()
                && childView.getBaseline() == child.baseline
                && !child.isMeasureRequested()
                && isSpecCompatible(child.lastWidthSpec, childWidthMeasureSpec, child.getWidth())
                && isSpecCompatible(child.lastHeightSpec, childHeightMeasureSpec, child.getHeight())) {
            measure.measuredWidth = child.getWidth();
            measure.measuredHeight = child.getHeight();
            measure.measuredBaseline = child.baseline;
            return;
        }

        boolean widthMode = layoutWidth == 3;
        boolean heightMode = layoutHeight == 3;
        boolean heightFixed = layoutHeight == 4 || layoutHeight == 1;
        boolean widthFixed = layoutWidth == 4 || layoutWidth == 1;
        boolean useRatio = widthMode
                && child.dimensionRatio > 0.0f;
        boolean useRatioForHeight = heightMode
                && child.dimensionRatio > 0.0f;

        if (childView == null) {
            return;
        }

        ConstraintParams layoutParams = (ConstraintParams) childView.getLayoutParams();
        int strategy = measure.strategy;
        int width;
        int height;
        int baseline;
        // The view is not measured at all when neither strategy 1 nor 2 applies and both axes are
        // behaviour 3 with match mode 0. Zeros are reported, which sets needsSolverPass unless
        // both requested dimensions are 0.
        if (strategy != 1 && strategy != 2 && widthMode && child.horizontalMatchMode == 0 && heightMode && child.verticalMatchMode == 0) {
            baseline = 0;
            height = 0;
            width = 0;
        } else {
            if (childView instanceof VirtualLayoutView && child instanceof HelperWidget) {
                HelperWidget helper = (HelperWidget) child;
                ((VirtualLayoutView) childView).measureHelper(helper, childWidthMeasureSpec, childHeightMeasureSpec);
            } else {
                childView.measure(childWidthMeasureSpec, childHeightMeasureSpec);
            }
            // Recording the specs used and clearing measureRequested is what lets a later call
            // take the stored-result path above.
            child.lastWidthSpec = childWidthMeasureSpec;
            child.lastHeightSpec = childHeightMeasureSpec;
            child.measureRequested = false;
            int measuredWidth = childView.getMeasuredWidth();
            int measuredHeight = childView.getMeasuredHeight();
            baseline = childView.getBaseline();
            if (child.minWidth > 0) {
                width = Math.max(child.minWidth, measuredWidth);
            } else {
                width = measuredWidth;
            }
            // Max is applied after min, so when they conflict the max wins: min 48, max 40 and
            // measured 30 give 40.
            if (child.maxWidth > 0) {
                width = Math.min(child.maxWidth, width);
            }
            if (child.minHeight > 0) {
                height = Math.max(child.minHeight, measuredHeight);
            } else {
                height = measuredHeight;
            }
            if (child.maxHeight > 0) {
                height = Math.min(child.maxHeight, height);
            }
            // Ratio sizing runs only while flag 1 is off, rounding half up. Height 100 with ratio
            // 0.75 gives width 75, and width 200 with ratio 1.5 gives height 133.
            if (!OptimizationFlags.isEnabled(this.layout.s, 1)) {
                if (useRatio && heightFixed) {
                    width = (int) ((height * child.dimensionRatio) + 0.5f);
                } else if (useRatioForHeight && widthFixed) {
                    height = (int) ((width / child.dimensionRatio) + 0.5f);
                }
            }

            // Only an axis whose size changed gets an EXACTLY spec, and the other axis keeps its
            // original spec. The second measurement's result is final even if the view does not
            // honour the exact size.
            if (measuredWidth != width || measuredHeight != height) {
                if (measuredWidth != width) {
                    childWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
                }
                if (measuredHeight != height) {
                    childHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
                }
                childView.measure(childWidthMeasureSpec, childHeightMeasureSpec);
                child.lastWidthSpec = childWidthMeasureSpec;
                child.lastHeightSpec = childHeightMeasureSpec;
                child.measureRequested = false;
                width = childView.getMeasuredWidth();
                height = childView.getMeasuredHeight();
                baseline = childView.getBaseline();
            }
        }

        // A baseline of -1 means the view has none. The layout params can still force hasBaseline
        // true while the reported baseline stays -1.
        boolean hasBaseline = baseline != -1;
        // True when either final size differs from what was requested, e.g. requested 100 wide but
        // measured 120.
        measure.needsSolverPass = width != measure.horizontalDimension || height != measure.verticalDimension;
        if (layoutParams.needsBaseline) {
            hasBaseline = true;
        }
        // A changed baseline also asks for another solver pass, but only when a real baseline
        // exists.
        if (hasBaseline && baseline != -1 && child.baseline != baseline) {
            measure.needsSolverPass = true;
        }

        measure.measuredWidth = width;
        measure.measuredHeight = height;
        measure.measuredHasBaseline = hasBaseline;
        measure.measuredBaseline = baseline;
    }
}
