/*
 * Lays out one floor's node views in a row of equal widths with equal gaps, building them from
 * entries and the two state providers; nothing is laid out until both providers and a non-empty
 * entry list are set.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * One floor of the lock editor's floor plan: a LockNodeView per node of the floor, side by side,
 * with the node's start (normal mode) and end (key-locked mode) lock states.
 */
public final class LockTagView extends ChildLayoutView {
    public int touchedRow = -1;
    /** The node being edited (-1: none). */
    public int selectedNode = -1;
    public TagLabelProvider startProvider;
    public TagLabelProvider endProvider;
    public WeakReference fragmentRef;
    public boolean isFirst;
    public boolean isLast;
    /** The floor's number, from 0. */
    public int position;
    /** The floor's nodes (FloorEntry). */
    public ArrayList entries = new ArrayList();

    public LockTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Builds the node views again from the fields. */
    public final void setup() {
        relayout();
    }

    @Override
    public final void layoutChildren() {
        // An empty list also returns here, which keeps count above 0 for the width division below.
        if (this.startProvider == null || this.endProvider == null || this.entries == null || this.entries.isEmpty()) {
            return;
        }
        int count = this.entries.size();
        int gap = (int) AppUtils.dpToPx(this, 4);
        // A 400 px wide view with a 4 dp gap of 8 px and 3 entries gives (400 - 8 * 4) / 3 = 122
        // px per node; a view narrower than the gaps gives 0.
        int width = Math.max(0, (getWidth() - gap * (count + 1)) / count);
        boolean multiDoor = count > 1;
        for (int i = 0; i < count; i++) {
            FloorEntry entry = (FloorEntry) this.entries.get(i);
            String name = IteratorUtils.padNumber(entry.index + 1, "N");
            // A floor with one node shows the name alone; with more, each name ends in A for
            // CabinDoorA and C for any other door type.
            if (multiDoor) {
                name += entry.doorType == DoorType.CabinDoorA ? "A" : "C";
            }
            LockNodeView view = new LockNodeView(getContext());
            // Selection is matched against the node's index, not its position i in the row.
            view.setup(entry.index, name, this.startProvider.stateAt(entry.index), this.endProvider.stateAt(entry.index), entry.index == this.selectedNode);
            int left = gap + i * (width + gap);
            addChild(view, new Rect(left, gap, left + width, Math.max(gap, getHeight() - gap)), true);
        }
    }
}
