/*
 * Base view that lays out a row of equal-width node boxes and labels them from a list of
 * FloorEntry items. calculateNodeRect places box index of totalItems inside the content bounds,
 * and getNodeText builds a label from viewType and the matching entry's door type; both read
 * nodes, labelsEnabled and compact as set beforehand.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import java.util.List;

public abstract class AbstractNodeView extends LabelledView
{
    public int viewType;
    public boolean labelsEnabled;
    public List nodes;

    public final List<FloorEntry> getNodes$app() {
        return nodes;
    }

    public final Rect calculateNodeRect(final int index, final int totalItems) {
        // The width is split among totalItems boxes and totalItems + 1 gaps of 2 dp, so totalItems
        // must be at least 1. With 100 px, 2 px gaps and 4 items, each box is (100 - 10) / 4 =
        // 22.5 px; index 1, not compact, starts at 6 + 24.5 = 30.5, truncated to 30.
        final float width = (this.getContentBounds().width() - AppUtils.dpToPx(this, 2) * (totalItems + 1)) / totalItems;
        final float inset = this.compact ? 0.0f : AppUtils.dpToPx(this, 2) * 2.0f;
        final float start = AppUtils.dpToPx(this, 2) + inset;
        final float left = (AppUtils.dpToPx(this, 2) + width) * index + start;
        final int top = (int) AppUtils.dpToPx(this, 2);
        final float margin = AppUtils.dpToPx(this, 2);
        final int bottom = (int) (AppUtils.dpToPx(this, 32) + margin);
        return new Rect((int) left, top, (int) (left + width), bottom);
    }

    public final String getNodeText(final int index) {
        final String string = BuilderUtil.concat(this.viewType, "");
        if (this.labelsEnabled) {
            final List nodes = this.nodes;
            if (nodes != null) {
                // The entry is looked up only when labels are on and a list is set, and index must
                // then lie within the list.
                return string.concat(((FloorEntry) nodes.get(index)).doorType == DoorType.CabinDoorA ? "" : "");
            }
        }
        return string;
    }

    public final void setNodes$app(List<FloorEntry> nodes) {
        this.nodes = nodes;
    }

    public AbstractNodeView(Context context, AttributeSet set) {
        super(context, set);
    }
}
