/*
 * Holds one edge of a layout widget: its constraint target and margin, plus a solver variable
 * named when the anchor is built.
 */
package unnamed;

/** One side of a layout widget: its owner, the anchor it is constrained to, its margin and variable. */
public final class Anchor {
    public final Widget owner;
    public Anchor target;
    public int margin;
    public Variable variable;

    public Anchor(Widget owner, String name) {
        this.owner = owner;
        this.variable = new Variable(name);
    }

    /** The margin, or 0 while the owner is gone (visibility 8). */
    public final int getMargin() {
        // A null owner counts as visible, so the margin is kept.
        return this.owner != null && this.owner.visibility == 8 ? 0 : this.margin;
    }
}
