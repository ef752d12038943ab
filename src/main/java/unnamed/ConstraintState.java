/*
 * Collects constraint settings in four parameter groups (dimensions, layout, barrier, transform),
 * plus a revision number and a raw map named customs. The constructor writes an explicit default
 * into each group field it lists. applyTo copies part of the layout group onto a
 * ConstraintLayoutParams and ends by calling its validate method. clone starts from a fresh
 * instance with those defaults and copies values across, so any field it skips keeps the default
 * rather than the source value. Each group object is final and built per instance, so two
 * ConstraintState objects never share a group.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;

public final class ConstraintState {

    /**
     * Defaults to 0 and is carried over by clone.
     */
    public int revision;
    public final Dimensions dimensions = new Dimensions();
    public final LayoutParams layout = new LayoutParams();
    public final BarrierParams barrier = new BarrierParams();
    public final TransformParams transform = new TransformParams();
    /**
     * Raw, non-final map; clone does not copy it, so a clone always starts with a new empty map.
     */
    public HashMap customs = new HashMap<>();

    /**
     * Only the fields listed here get explicit defaults; layout width, height, tag and
     * referenceSource keep whatever LayoutParams itself gives them.
     */
    public ConstraintState() {
        this.dimensions.dimensionMode = 0;
        this.dimensions.dimensionValue = 0;
        this.dimensions.dimensionWeight = 1.0f;
        // dimensionMin starts as NaN, and every ordered comparison with NaN is false, so any test
        // of it has to use Float.isNaN rather than < or >.
        this.dimensions.dimensionMin = Float.NaN;
        this.layout.isGuideline = false;
        this.layout.guideBegin = -1;
        this.layout.guideEnd = -1;
        this.layout.guidePercent = -1.0f;
        this.layout.isGuideRelative = true;
        // Each connection target from here through endToEnd, plus circleConstraint, baselineToTop,
        // baselineToBottom and both chain heads, starts at -1; applyTo passes these to the target
        // unchanged.
        this.layout.leftToLeft = -1;
        this.layout.leftToRight = -1;
        this.layout.rightToLeft = -1;
        this.layout.rightToRight = -1;
        this.layout.topToTop = -1;
        this.layout.topToBottom = -1;
        this.layout.bottomToTop = -1;
        this.layout.bottomToBottom = -1;
        this.layout.baselineToBaseline = -1;
        this.layout.startToEnd = -1;
        this.layout.startToStart = -1;
        this.layout.endToStart = -1;
        this.layout.endToEnd = -1;
        this.layout.circleConstraint = -1;
        this.layout.baselineToTop = -1;
        // Both biases start at 0.5f, while horizontalWeight and verticalWeight below start at
        // -1.0f and the two chain weights at 1.0f.
        this.layout.horizontalBias = 0.5f;
        this.layout.verticalBias = 0.5f;
        this.layout.dimensionRatio = null;
        this.layout.baselineToBottom = -1;
        this.layout.circleRadius = 0;
        this.layout.circleAngle = 0.0f;
        this.layout.horizontalChainHead = -1;
        this.layout.verticalChainHead = -1;
        this.layout.dimensionRatioSide = -1;
        this.layout.leftMargin = 0;
        this.layout.rightMargin = 0;
        this.layout.topMargin = 0;
        this.layout.bottomMargin = 0;
        this.layout.endMargin = 0;
        this.layout.startMargin = 0;
        this.layout.baselineMargin = 0;
        // The seven gone margins start at Integer.MIN_VALUE, unlike the ordinary margins above,
        // which start at 0.
        this.layout.goneLeftMargin = Integer.MIN_VALUE;
        this.layout.goneTopMargin = Integer.MIN_VALUE;
        this.layout.goneRightMargin = Integer.MIN_VALUE;
        this.layout.goneBottomMargin = Integer.MIN_VALUE;
        this.layout.goneStartMargin = Integer.MIN_VALUE;
        this.layout.goneEndMargin = Integer.MIN_VALUE;
        this.layout.goneBaselineMargin = Integer.MIN_VALUE;
        this.layout.horizontalWeight = -1.0f;
        this.layout.verticalWeight = -1.0f;
        this.layout.constrainedWidth = 0;
        this.layout.constrainedHeight = 0;
        this.layout.horizontalChainStyle = 0;
        this.layout.verticalChainStyle = 0;
        this.layout.horizontalDimensionBehavior = 0;
        this.layout.verticalDimensionBehavior = 0;
        this.layout.matchConstraintMinWidth = 0;
        this.layout.matchConstraintMinHeight = 0;
        this.layout.horizontalChainWeight = 1.0f;
        this.layout.verticalChainWeight = 1.0f;
        // clone copies the matchConstraint max and default fields, but applyTo copies none of
        // them.
        this.layout.matchConstraintMaxWidth = -1;
        this.layout.matchConstraintMaxHeight = 0;
        this.layout.matchConstraintDefaultWidth = -1;
        this.layout.horizontalFixed = false;
        this.layout.verticalFixed = false;
        this.layout.visible = true;
        this.layout.orientation = 0;
        // Barrier direction, type, tag and id start at -1, the margin at 0 and the three size
        // fields at NaN; referencedIds starts null.
        this.barrier.barrierDirection = -1;
        this.barrier.barrierMargin = 0;
        this.barrier.barrierType = -1;
        this.barrier.barrierWidth = Float.NaN;
        this.barrier.barrierHeight = Float.NaN;
        this.barrier.barrierRatio = Float.NaN;
        this.barrier.barrierTag = -1;
        this.barrier.referencedIds = null;
        this.barrier.barrierId = -1;
        // Transform values start at identity: rotations and translations 0.0f, scales 1.0f, with
        // both pivots NaN and pivotTarget -1.
        this.transform.rotation = 0.0f;
        this.transform.rotationX = 0.0f;
        this.transform.rotationY = 0.0f;
        this.transform.scaleX = 1.0f;
        this.transform.scaleY = 1.0f;
        this.transform.pivotX = Float.NaN;
        this.transform.pivotY = Float.NaN;
        this.transform.pivotTarget = -1;
        this.transform.translationX = 0.0f;
        this.transform.translationY = 0.0f;
        this.transform.translationZ = 0.0f;
        this.transform.elevationEnabled = false;
        this.transform.elevation = 0.0f;
    }

    /**
     * Copies connections, margins, biases, chain, dimension and guide fields from the layout group
     * onto the given params; the dimensions, barrier and transform groups are not read.
     * goneLeftMargin, goneRightMargin, goneBaselineMargin, baselineMargin, isGuideline, visible
     * and the matchConstraint max and default fields are never written to the target.
     */
    public final void applyTo(ConstraintLayoutParams constraint) {
        constraint.leftToLeft = this.layout.leftToLeft;
        constraint.leftToRight = this.layout.leftToRight;
        constraint.rightToLeft = this.layout.rightToLeft;
        constraint.rightToRight = this.layout.rightToRight;
        constraint.topToTop = this.layout.topToTop;
        constraint.topToBottom = this.layout.topToBottom;
        constraint.bottomToTop = this.layout.bottomToTop;
        constraint.bottomToBottom = this.layout.bottomToBottom;
        constraint.baselineToBaseline = this.layout.baselineToBaseline;
        constraint.startToEnd = this.layout.startToEnd;
        constraint.startToStart = this.layout.startToStart;
        constraint.endToStart = this.layout.endToStart;
        constraint.endToEnd = this.layout.endToEnd;
        constraint.circleConstraint = this.layout.circleConstraint;
        constraint.baselineToTop = this.layout.baselineToTop;
        constraint.leftMargin = this.layout.leftMargin;
        constraint.rightMargin = this.layout.rightMargin;
        constraint.topMargin = this.layout.topMargin;
        constraint.bottomMargin = this.layout.bottomMargin;
        constraint.goneEndMargin = this.layout.goneEndMargin;
        constraint.goneStartMargin = this.layout.goneStartMargin;
        constraint.goneTopMargin = this.layout.goneTopMargin;
        constraint.goneBottomMargin = this.layout.goneBottomMargin;
        constraint.horizontalBias = this.layout.horizontalBias;
        constraint.verticalBias = this.layout.verticalBias;
        constraint.baselineToBottom = this.layout.baselineToBottom;
        constraint.circleRadius = this.layout.circleRadius;
        constraint.circleAngle = this.layout.circleAngle;
        constraint.dimensionRatio = this.layout.dimensionRatio;
        constraint.horizontalChainHead = this.layout.horizontalChainHead;
        constraint.verticalChainHead = this.layout.verticalChainHead;
        constraint.horizontalWeight = this.layout.horizontalWeight;
        constraint.verticalWeight = this.layout.verticalWeight;
        constraint.constrainedHeight = this.layout.constrainedHeight;
        constraint.constrainedWidth = this.layout.constrainedWidth;
        constraint.horizontalFixed = this.layout.horizontalFixed;
        constraint.verticalFixed = this.layout.verticalFixed;
        constraint.horizontalChainStyle = this.layout.horizontalChainStyle;
        constraint.verticalChainStyle = this.layout.verticalChainStyle;
        constraint.horizontalDimensionBehavior = this.layout.horizontalDimensionBehavior;
        constraint.verticalDimensionBehavior = this.layout.verticalDimensionBehavior;
        constraint.matchConstraintMinWidth = this.layout.matchConstraintMinWidth;
        constraint.matchConstraintMinHeight = this.layout.matchConstraintMinHeight;
        constraint.horizontalChainWeight = this.layout.horizontalChainWeight;
        constraint.verticalChainWeight = this.layout.verticalChainWeight;
        constraint.dimensionRatioSide = this.layout.dimensionRatioSide;
        constraint.guidePercent = this.layout.guidePercent;
        constraint.guideBegin = this.layout.guideBegin;
        constraint.guideEnd = this.layout.guideEnd;
        constraint.width = this.layout.width;
        constraint.height = this.layout.height;
        // A null tag leaves the target's existing tag in place instead of clearing it.
        if (this.layout.tag != null) {
            constraint.tag = this.layout.tag;
        }
        constraint.orientation = this.layout.orientation;
        // Start and end margins go through setters rather than direct field writes, after the left
        // and right margins are set.
        constraint.setMarginStart(this.layout.startMargin);
        constraint.setMarginEnd(this.layout.endMargin);
        // Called last so it runs on the final values; anything assigned after this call would not
        // be seen by it.
        constraint.validate();
    }

    /**
     * Builds the copy from a new ConstraintState, so the constructor defaults fill whatever is not
     * copied here: customs is a new empty map, and barrierMargin, barrierRatio, barrierTag,
     * referencedIds and barrierId keep their defaults. Reference fields such as dimensionRatio,
     * tag and referenceSource are shared with the source, not duplicated.
     */
    @Override
    public final Object clone() {
        ConstraintState clone = new ConstraintState();
        LayoutParams target = clone.layout;
        LayoutParams source = this.layout;
        target.isGuideline = source.isGuideline;
        target.width = source.width;
        target.height = source.height;
        target.guideBegin = source.guideBegin;
        target.guideEnd = source.guideEnd;
        target.guidePercent = source.guidePercent;
        target.isGuideRelative = source.isGuideRelative;
        target.leftToLeft = source.leftToLeft;
        target.leftToRight = source.leftToRight;
        target.rightToLeft = source.rightToLeft;
        target.rightToRight = source.rightToRight;
        target.topToTop = source.topToTop;
        target.topToBottom = source.topToBottom;
        target.bottomToTop = source.bottomToTop;
        target.bottomToBottom = source.bottomToBottom;
        target.baselineToBaseline = source.baselineToBaseline;
        target.startToEnd = source.startToEnd;
        target.startToStart = source.startToStart;
        target.endToStart = source.endToStart;
        target.endToEnd = source.endToEnd;
        target.circleConstraint = source.circleConstraint;
        target.baselineToTop = source.baselineToTop;
        target.horizontalBias = source.horizontalBias;
        target.verticalBias = source.verticalBias;
        target.dimensionRatio = source.dimensionRatio;
        target.baselineToBottom = source.baselineToBottom;
        target.circleRadius = source.circleRadius;
        target.circleAngle = source.circleAngle;
        target.horizontalChainHead = source.horizontalChainHead;
        target.verticalChainHead = source.verticalChainHead;
        target.dimensionRatioSide = source.dimensionRatioSide;
        target.leftMargin = source.leftMargin;
        target.rightMargin = source.rightMargin;
        target.topMargin = source.topMargin;
        target.bottomMargin = source.bottomMargin;
        target.endMargin = source.endMargin;
        target.startMargin = source.startMargin;
        target.baselineMargin = source.baselineMargin;
        target.goneLeftMargin = source.goneLeftMargin;
        target.goneTopMargin = source.goneTopMargin;
        target.goneRightMargin = source.goneRightMargin;
        target.goneBottomMargin = source.goneBottomMargin;
        target.goneStartMargin = source.goneStartMargin;
        target.goneEndMargin = source.goneEndMargin;
        target.goneBaselineMargin = source.goneBaselineMargin;
        target.horizontalWeight = source.horizontalWeight;
        target.verticalWeight = source.verticalWeight;
        target.constrainedWidth = source.constrainedWidth;
        target.constrainedHeight = source.constrainedHeight;
        target.horizontalChainStyle = source.horizontalChainStyle;
        target.verticalChainStyle = source.verticalChainStyle;
        target.horizontalDimensionBehavior = source.horizontalDimensionBehavior;
        target.verticalDimensionBehavior = source.verticalDimensionBehavior;
        target.matchConstraintMinWidth = source.matchConstraintMinWidth;
        target.matchConstraintMinHeight = source.matchConstraintMinHeight;
        target.horizontalChainWeight = source.horizontalChainWeight;
        target.verticalChainWeight = source.verticalChainWeight;
        target.matchConstraintMaxWidth = source.matchConstraintMaxWidth;
        target.matchConstraintMaxHeight = source.matchConstraintMaxHeight;
        target.matchConstraintDefaultWidth = source.matchConstraintDefaultWidth;
        target.tag = source.tag;
        // The id array is copied only when no reference source is set.
        int[] referenceIds = source.referenceIds;
        if (referenceIds != null && source.referenceSource == null) {
            // Arrays.copyOf gives the clone its own array, so changing an id in one object does
            // not affect the other. When a reference source is set, the clone keeps only
            // referenceSource and its referenceIds is null.
            target.referenceIds = Arrays.copyOf(referenceIds, referenceIds.length);
        } else {
            target.referenceIds = null;
        }
        target.referenceSource = source.referenceSource;
        target.horizontalFixed = source.horizontalFixed;
        target.verticalFixed = source.verticalFixed;
        target.visible = source.visible;
        target.orientation = source.orientation;
        BarrierParams targetBarrier = clone.barrier;
        BarrierParams sourceBarrier = this.barrier;
        // Only direction, type, height and width are copied from the barrier group.
        targetBarrier.barrierDirection = sourceBarrier.barrierDirection;
        targetBarrier.barrierType = sourceBarrier.barrierType;
        targetBarrier.barrierHeight = sourceBarrier.barrierHeight;
        targetBarrier.barrierWidth = sourceBarrier.barrierWidth;
        Dimensions sourceDimensions = this.dimensions;
        Dimensions targetDimensions = clone.dimensions;
        // All four dimension fields are copied.
        targetDimensions.dimensionMode = sourceDimensions.dimensionMode;
        targetDimensions.dimensionWeight = sourceDimensions.dimensionWeight;
        targetDimensions.dimensionMin = sourceDimensions.dimensionMin;
        targetDimensions.dimensionValue = sourceDimensions.dimensionValue;
        TransformParams targetTransform = clone.transform;
        TransformParams sourceTransform = this.transform;
        // Every transform field set by the constructor is copied, including elevationEnabled and
        // elevation.
        targetTransform.rotation = sourceTransform.rotation;
        targetTransform.rotationX = sourceTransform.rotationX;
        targetTransform.rotationY = sourceTransform.rotationY;
        targetTransform.scaleX = sourceTransform.scaleX;
        targetTransform.scaleY = sourceTransform.scaleY;
        targetTransform.pivotX = sourceTransform.pivotX;
        targetTransform.pivotY = sourceTransform.pivotY;
        targetTransform.pivotTarget = sourceTransform.pivotTarget;
        targetTransform.translationX = sourceTransform.translationX;
        targetTransform.translationY = sourceTransform.translationY;
        targetTransform.translationZ = sourceTransform.translationZ;
        targetTransform.elevationEnabled = sourceTransform.elevationEnabled;
        targetTransform.elevation = sourceTransform.elevation;
        // The clone reports the same revision as its source.
        clone.revision = this.revision;
        return clone;
    }
}
