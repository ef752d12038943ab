/*
 * Holds a list item's view and exposes an image button field that callers assign.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;

public final class ButtonViewHolder extends ViewHolderBase {
    public ImageButton imageButton;

    public ButtonViewHolder(View view) {
        super(view);
    }
}
