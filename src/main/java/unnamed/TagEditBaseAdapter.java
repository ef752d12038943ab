/*
 * RecyclerView adapter base that tracks one highlighted position and picks row layouts by view
 * type: 0 is a header, 1 the elevator setup row, 2 a simple row. Status callbacks move or clear
 * the highlight and notify the old and new positions so both rows rebind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

public abstract class TagEditBaseAdapter extends RecyclerViewAdapter implements StatusListener {
    public final TagEditConstants constants;
    public final ItemListener listener;
    public final int selectionMode;
    public final int viewTypeA;
    /**
     * Position of the highlighted row, with -1 meaning none; onRemoved and onClear skip notifying
     * the old position when it is negative.
     */
    public int viewTypeB;

    public TagEditBaseAdapter(TagEditConstants tagEditConstants, ItemListener tagEditTagsView) {
        super();
        tagEditConstants.getClass();
        tagEditTagsView.getClass();
        this.constants = tagEditConstants;
        this.listener = tagEditTagsView;
        this.viewTypeA = 1;
        this.selectionMode = 2;
        this.viewTypeB = -1;
        
    }

    @Override
    public final void onRemoved(int viewTypeA) {
        int viewTypeB = this.viewTypeB;
        // The old position is notified too so its row rebinds; moving from 3 to 5 refreshes rows 3
        // and 5.
        this.viewTypeB = viewTypeA;
        if (viewTypeB >= 0) {
            this.notifyItemChanged(viewTypeB);
        }
        this.notifyItemChanged(viewTypeA);

    }

    @Override
    public final void onClear() {
        int viewTypeB = this.viewTypeB;
        this.viewTypeB = -1;
        if (viewTypeB >= 0) {
            this.notifyItemChanged(viewTypeB);
        }

    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewTypeA) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // Here viewTypeA is the parameter, compared against the fields set to 1 and 2 in the
        // constructor; any other type falls back to the elevator setup holder.
        if (viewTypeA == 0) {
            from.getClass();
            View inflate = from.inflate(2131493045, viewGroup, false);
            return new HeaderViewHolder(inflate);
        } else if (viewTypeA == this.viewTypeA) {
            return new TagEditElevatorSetupViewHolder(Objects.requireNonNull(from), viewGroup);
        } else if (viewTypeA == this.selectionMode) {
            from.getClass();
            View inflate2 = from.inflate(2131493037, viewGroup, false);
            return new ViewHolderSimple(inflate2);
        }

        return new TagEditElevatorSetupViewHolder(Objects.requireNonNull(from), viewGroup);
    }
}
