/*
 * Gives subclasses a compact flag and getContentBounds, a fresh Rect built from the current size
 * and padding on every call. Before layout, width and height are 0, so that Rect can be empty or
 * inverted.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/** A drawn view whose content keeps inside its padding; compact views leave out the side insets. */
public abstract class LabelledView extends View {
    public boolean compact;

    public LabelledView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The view's area inside its padding, in its own coordinates. */
    public final Rect getContentBounds() {
        return new Rect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
    }
}
