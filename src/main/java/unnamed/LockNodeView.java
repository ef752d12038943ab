/*
 * A small centred text view that shows one node's name and two lock labels on three lines, with a
 * rounded outline and a fill when selected.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One node in the lock editor's floor plan: its name and its lock state in the normal mode
 * (start) and in the key-locked mode (end). The node being edited is shown filled.
 */
public final class LockNodeView extends AppCompatTextView {
    public int index;
    public String node;

    /**
     * setTextSize with a plain number uses sp units, so 12 means 12sp.
     */
    public LockNodeView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextSize(12);
    }

    public final int getIndex() {
        return this.index;
    }

    public final String getNode() {
        return this.node;
    }

    /**
     * Until this runs, getIndex returns 0 and getNode null. A new background is built on every
     * call, and setSelected keeps the view's selected state in line with the fill.
     */
    public final void setup(int index, String node, LockState start, LockState end, boolean selected) {
        this.index = index;
        this.node = node;
        setText(node + "\n" + start.label + "\n" + end.label);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(AppUtils.dpToPx(this, 4));
        background.setStroke((int) AppUtils.dpToPx(this, 1), 0xFF1565C0);
        background.setColor(selected ? 0xFF90CAF9 : 0x00000000);
        setBackground(background);
        setSelected(selected);
    }
}
