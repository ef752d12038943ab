/*
 * Resolves the clicked row's post when the click happens and passes it to the adapter's first or
 * second listener, so a row reused for another post always reports its current one.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A button of a logbook post row: kind 0 the first (edit) button, kind 1 the second (delete);
 * hands the row's post to the adapter's listener for that button.
 */
public final class TripButtonListener implements View.OnClickListener {
    public final TripListAdapter adapter;
    public final TripViewHolder holder;
    public final int kind;

    public TripButtonListener(TripListAdapter adapter, TripViewHolder holder, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The position as the adapter sees it now; NO_POSITION while the row is being removed or
        // its change is not laid out yet.
        int position = this.holder.getBindingAdapterPosition();
        // Both guards drop the click instead of throwing when the list changed under the row, e.g.
        // position 3 after the items shrank to 3.
        if (position == RecyclerView.NO_POSITION || position >= this.adapter.model.items.size()) {
            return;
        }
        Object post = this.adapter.model.items.get(position);
        // Kind 0 picks the first listener; every other kind picks the second.
        if (this.kind == 0) {
            this.adapter.firstListener.invoke(post);
        } else {
            this.adapter.secondListener.invoke(post);
        }
    }
}
