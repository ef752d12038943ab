/*
 * Plain layout state: the two-slot arrays are indexed by orientation (0 for width, 1 for height,
 * as getLength reads them) and hold the per-axis size rules, weights and chain links, while
 * anchors holds the four sides in the order left, right, top, bottom.
 */
package unnamed;

/**
 * A laid-out element as the chain code sees it: its anchors (left, right, top, bottom), its
 * size behaviour per orientation (3 = match constraint) and its links within a chain.
 */
public class Widget {
    /**
     * Each anchor is created with this widget as its owner, so code holding an anchor can reach
     * the widget.
     */
    public final Anchor[] anchors = {new Anchor(this, "left"), new Anchor(this, "right"), new Anchor(this, "top"), new Anchor(this, "bottom")};
    public final int[] dimensionBehaviors = new int[2];
    public final int[] matchConstraintDefaults = new int[2];
    public final float[] weights = {-1.0F, -1.0F};
    public final Widget[] nextChainWidgets = new Widget[2];
    public final Widget[] nextMatchWidgets = new Widget[2];
    public final boolean[] inChain = new boolean[2];
    public int visibility;
    public float horizontalBias = 0.5F;
    public float verticalBias = 0.5F;
    public int horizontalChainStyle;
    public int verticalChainStyle;
    public int matchDefaultWidth;
    public int matchDefaultHeight;
    public int matchMinWidth;
    public int matchMinHeight;
    public int matchMaxWidth;
    public int matchMaxHeight;
    public int width;
    public int height;

    /** Width for orientation 0, height for 1; 0 while gone. */
    public final int getLength(int orientation) {
        // For example, with width 40 and height 20, orientation 1 gives 20; with visibility 8 it
        // gives 0. Any orientation other than 0 reads height.
        if (this.visibility == 8) {
            return 0;
        }
        return orientation == 0 ? this.width : this.height;
    }
}
