/*
 * A mutable record of one chain walk: the constructor fixes the starting widget, the orientation
 * and the direction, and every other field starts as null, 0 or false until the code that walks
 * the chain fills it in.
 */
package unnamed;

import java.util.ArrayList;

/** What the chain code collects about one chain of widgets in one orientation. */
public final class ChainInfo {
    public final Widget first;
    public final int orientation;
    public final boolean rtl;
    public boolean defined;
    public Widget head;
    public Widget last;
    public Widget firstVisible;
    public Widget lastVisible;
    public Widget firstMatch;
    public Widget lastMatch;
    public ArrayList<Widget> weightedWidgets;
    public int widgetCount;
    public int matchCount;
    public float totalWeight;
    public boolean hasUndefinedWeights;
    public boolean hasDefinedWeights;
    public boolean hasComplexWeights;

    public ChainInfo(Widget first, int orientation, boolean rtl) {
        this.first = first;
        this.orientation = orientation;
        this.rtl = rtl;
    }
}
