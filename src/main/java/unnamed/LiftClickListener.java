/*
 * Holds the lift, its adapter and its row holder. A tap moves the adapter's selection to the
 * holder's current position, redraws the old and new rows, then passes the lift to the adapter's
 * callback.
 */
package unnamed;

import android.view.View;

/**
 * A tap on a found lift in the start screen's list: the row becomes the selected one and the lift
 * is handed to the screen, which connects to it.
 */
public final class LiftClickListener implements View.OnClickListener {
    public final Task device;
    public final LiftListAdapter adapter;
    public final ViewHolderBase holder;

    public LiftClickListener(Task device, LiftListAdapter adapter, ViewHolderBase holder) {
        this.device = device;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        LiftListAdapter adapter = this.adapter;
        int previous = adapter.selectedPosition;
        adapter.selectedPosition = this.holder.getBindingAdapterPosition();
        // A negative previous value means nothing was selected yet, so there is no old row to
        // redraw.
        if (previous >= 0) {
            adapter.notifyItemChanged(previous);
        }
        adapter.notifyItemChanged(adapter.selectedPosition);
        adapter.callback.invoke(this.device);
    }
}
