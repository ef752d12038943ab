/*
 * Draws one node toggle as centred 12 sp text in a rounded box whose fill shows the selected
 * state. setup sets the index, text, background and selection all at once, so it can be called
 * again on the same view.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The toggle of one node in the tag editor: the node's label, under it the lock label of the node
 * (if any). Selected (filled) = the tag is accepted at that node, i.e. its bit is cleared.
 */
public final class TagView extends AppCompatTextView {
    public int index;

    public TagView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextSize(12);
    }

    public final int getIndex() {
        return this.index;
    }

    public final void setup(int index, String text, boolean selected, String label) {
        this.index = index;
        // The lock label goes on a second line only when there is one.
        setText(label != null ? text + "\n" + label : text);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(AppUtils.dpToPx(this, 4));
        // Builds a new drawable on each call, with corners and stroke in dp. The unselected fill
        // has alpha 0, so only the border shows.
        background.setStroke((int) AppUtils.dpToPx(this, 1), 0xFF2E7D32);
        background.setColor(selected ? 0xFF66BB6A : 0x00000000);
        setBackground(background);
        // Kept in step with the fill, so isSelected reports the same state the toggle shows.
        setSelected(selected);
    }
}
