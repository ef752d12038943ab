/*
 * Holds one lift row's view and adds nothing to ViewHolderBase.
 */
package unnamed;

import android.view.View;

/** A row of the fleet's lift list (elevator_item); LiftList binds its views. */
public final class ItemViewHolder3 extends ViewHolderBase {
    public ItemViewHolder3(View itemView) {
        super(itemView);
    }
}
