/*
 * Builds one floor row of the tag editor by creating a TagView for each FloorEntry in items and
 * placing them in equal-width cells. Callers fill tag, labels and items, then call refresh, which
 * runs layoutChildren again through relayout. Nothing is placed until tag is set and items is
 * non-empty.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * One floor of the tag editor's floor plan: a toggle (TagView) per node of the floor, side by
 * side. A toggle shows whether the tag is accepted at that node (its bit in the tag's flags is
 * cleared) and the node's lock label.
 */
public final class TagRowView extends ChildLayoutView {
    public int index = -1;
    public TagState tag;
    public TagLabelProvider labels;
    /** The TagEditView whose tag the toggles change. */
    public WeakReference editView;
    /** The top floor of the plan. */
    public boolean flagA;
    /** The bottom floor of the plan. */
    public boolean flagB;
    /** The floor's number, from 0. */
    public int offset;
    /** The floor's nodes (FloorEntry). */
    public ArrayList items = new ArrayList();

    public TagRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Builds the toggles again from the fields. */
    public final void refresh() {
        relayout();
    }

    @Override
    public final void layoutChildren() {
        // Without a tag or any nodes there is nothing to toggle. This also keeps count non-zero
        // for the division below.
        if (this.tag == null || this.items == null || this.items.isEmpty()) {
            return;
        }
        int count = this.items.size();
        int gap = (int) AppUtils.dpToPx(this, 4);
        // The width is shared after a gap at both ends and between cells. At 300 px wide, 3 nodes
        // and a 10 px gap, width = (300 − 40) / 3 = 86. It is clamped at 0 for very narrow rows.
        int width = Math.max(0, (getWidth() - gap * (count + 1)) / count);
        // The door letter is added only when the floor has more than one node. CabinDoorA gets A,
        // and any other door type gets C.
        boolean multiDoor = count > 1;
        for (int i = 0; i < count; i++) {
            FloorEntry entry = (FloorEntry) this.items.get(i);
            // Node numbers in the label count from 1, so node index 0 is shown as 1.
            String text = IteratorUtils.padNumber(entry.index + 1, "N");
            if (multiDoor) {
                text += entry.doorType == DoorType.CabinDoorA ? "A" : "C";
            }
            TagView view = new TagView(getContext());
            // Without a label provider, or for a node with no known state, the toggle shows no
            // second line.
            String label = this.labels != null ? this.labels.labelFor(entry.index) : null;
            // The toggle is selected when the node's bit is clear in the tag's flags.
            view.setup(entry.index, text, !AppUtils.isWordBitSet(entry.index, this.tag.flags), label);
            int left = gap + i * (width + gap);
            // Cells sit one gap below the top. The bottom is at least gap, so a row shorter than
            // two gaps gets an empty rectangle instead of an inverted one.
            addChild(view, new Rect(left, gap, left + width, Math.max(gap, getHeight() - gap)), true);
        }
    }
}
