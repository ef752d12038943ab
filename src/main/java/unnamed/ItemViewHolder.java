package unnamed;

import android.view.View;

/**
 * Adds nothing beyond BaseViewHolder.
 */
public final class ItemViewHolder extends BaseViewHolder {
    public ItemViewHolder(View view) {
        super(view);
    }
}
