/*
 * Adds only a full-refresh helper; subclasses supply row creation, binding and the item count.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** Base of the app's list adapters, whose rows are ViewHolderBase holders. */
public abstract class BaseAdapter2 extends RecyclerView.Adapter<ViewHolderBase> {
    /** Redraws every row, e.g. after the adapter's data was replaced. */
    public final void notifyDataChanged() {
        notifyDataSetChanged();
    }
}
