/*
 * Adds no fields to ViewHolderBase and holds only the inflated view, so there is nothing to bind.
 */
package unnamed;

import android.view.View;

/** A row without content of the floor report (item_default), e.g. the node table's column header. */
public final class DefaultViewHolder extends ViewHolderBase {
    public DefaultViewHolder(View itemView) {
        super(itemView);
    }
}
