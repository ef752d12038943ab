/*
 * Wraps an item view as a ViewHolderBase without any binding logic.
 */
package unnamed;

import android.view.View;

public final class PlainViewHolder extends ViewHolderBase {

    public PlainViewHolder(View view) {
        super(view);
    }
}
