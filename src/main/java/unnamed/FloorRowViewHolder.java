/*
 * Adds nothing to ViewHolderBase beyond passing the inflated row view up to it.
 */
package unnamed;

import android.view.View;

/** A floor row of the floor report (item_floor_row); FloorListAdapter fills its values. */
public final class FloorRowViewHolder extends ViewHolderBase {
    public FloorRowViewHolder(View itemView) {
        super(itemView);
    }
}
