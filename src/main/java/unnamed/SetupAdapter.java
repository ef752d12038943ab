/*
 * Draws a fixed list of sixteen node rows. Each row reads its two lock states from the owning
 * LockSetupFragment at bind time, so the adapter keeps no data of its own. Tapping a row hands its
 * current position to the fragment's openNode. The fragment calls refreshItem to redraw a row
 * after its states change.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import se.dorrizo.LockEditView;
import se.dorrizo.R;

/**
 * The nodes of the locks screen as a list (when the lift has no active floor plan): one row per
 * node (position = node number from 0) with its lock state in the normal and the key-locked mode.
 * A tapped row opens the node in the lock editor.
 */
public final class SetupAdapter extends BaseAdapter2 {
    /**
     * The row count never depends on the loaded tables, so positions 0 to 15 must be valid for
     * stateAt.
     */
    public static final int NODES = 16;

    public final LockSetupFragment fragment;

    public SetupAdapter(LockSetupFragment fragment) {
        this.fragment = fragment;
    }

    /** Redraws the row of node index after its lock states changed. */
    public final void refreshItem(int index) {
        notifyItemChanged(index);
    }

    @Override
    public final int getItemCount() {
        return NODES;
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching, because the list adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag_edit, parent, false);
        return new ViewHolderBase(view) {
        };
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase holder, int position) {
        LockState start = this.fragment.startLocks.stateAt(position);
        LockState end = this.fragment.endLocks.stateAt(position);
        TextView title = holder.itemView.findViewById(R.id.title);
        title.setText(IteratorUtils.numberedLabel(position + 1, "N") + "  " + start.label + " / " + end.label);
        LockEditView editor = this.fragment.lockEditView;
        // A row is highlighted only while the fragment's selected group is the lock editor and
        // that editor shows this row's node.
        boolean activated = editor != null && this.fragment.selectedGroup == editor && editor.nodeIndex == position;
        holder.itemView.setActivated(activated);
        holder.itemView.setBackgroundColor(activated ? 0x332196F3 : 0x00000000);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time, not captured at bind time, so a moved row opens
            // its current node. -1 means the row is no longer bound, and the tap is ignored.
            int current = holder.getBindingAdapterPosition();
            if (current != -1) {
                this.fragment.openNode(current);
            }
        });
    }
}
