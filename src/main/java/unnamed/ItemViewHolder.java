package unnamed;

import android.view.View;

/**
 * Adds nothing beyond ViewHolderBase.
 */
public final class ItemViewHolder extends ViewHolderBase {
    public ItemViewHolder(View view) {
        super(view);
    }
}
