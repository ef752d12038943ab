/*
 * Holds the view of one node row in the floor report list.
 */
package unnamed;

import android.view.View;

/** A node row of the floor report (item_node_row); FloorListAdapter fills its values. */
public final class NodeRowViewHolder extends ViewHolderBase {
    public NodeRowViewHolder(View itemView) {
        super(itemView);
    }
}
