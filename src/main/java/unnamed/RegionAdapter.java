/*
 * RecyclerView adapter over a copy of the region list. It uses the platform's activated list row,
 * so setActivated draws the selection. selectedPosition holds the one chosen row; the click
 * handler moves it, redraws the old and new rows and then calls the listener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * The fleet screen's region list: one row per region by name, the selected row marked; a tap
 * selects the row and hands (region id, name) to the listener.
 */
public final class RegionAdapter extends RecyclerView.Adapter<RegionAdapter.RowHolder> {
    public final ArrayList items;
    public final Function2 listener;
    public int selectedPosition = -1;

    public RegionAdapter(List regions, Function2 listener) {
        // Copied, so later changes to the caller's list do not reach the adapter.
        this.items = new ArrayList(regions);
        this.listener = listener;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_activated_1, parent, false);
        return new RowHolder(row);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        RegionDto region = (RegionDto) this.items.get(position);
        holder.nameView.setText(region.name);
        // Recycled rows get their state reset here, so only the row at selectedPosition shows as
        // chosen.
        holder.itemView.setActivated(position == this.selectedPosition);
        holder.itemView.setOnClickListener(view -> {
            int previous = this.selectedPosition;
            // Taken at tap time, because the row may have moved since it was bound.
            this.selectedPosition = holder.getBindingAdapterPosition();
            if (previous >= 0) {
                notifyItemChanged(previous);
            }
            notifyItemChanged(this.selectedPosition);
            // Passes the region captured at bind time; its id and name may be null, as the DTO
            // allows.
            this.listener.invoke(region.regionId, region.name);
        });
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;

        public RowHolder(View itemView) {
            super(itemView);
            this.nameView = (TextView) itemView.findViewById(android.R.id.text1);
        }
    }
}
