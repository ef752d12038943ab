/*
 * Binds ControlItem rows into the item_option layout and routes each user action out: switch
 * changes go to switchListener, and taps on other rows go to onAction with the row's
 * ControlCommand. Callers replace items or cpuIsRunning and then call refresh(), which rebinds
 * every row, because neither field notifies on its own.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The rows of a node's control panel. A switch row shows whether the node's application runs and
 * hands changes to the switch listener; any other row hands its ControlCommand to onAction.
 */
public final class ControlItemAdapter extends RecyclerView.Adapter<ControlItemAdapter.ControlHolder> {
    public final Function1 onAction;
    public final CompoundButton.OnCheckedChangeListener switchListener;
    public List items = new ArrayList();
    /**
     * Shared by every switch row and only shown after a rebind.
     */
    public boolean cpuIsRunning;

    public ControlItemAdapter(Function1 onAction, CompoundButton.OnCheckedChangeListener switchListener) {
        this.onAction = onAction;
        this.switchListener = switchListener;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final ControlHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ControlHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_option, parent, false));
    }

    @Override
    public final void onBindViewHolder(ControlHolder holder, int position) {
        ControlItem item = (ControlItem) this.items.get(position);
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.title)).setText(item.title);
        TextView subtitle = row.findViewById(R.id.value);
        subtitle.setText(item.subtitle);
        // GONE rather than INVISIBLE, so a row without a subtitle takes no space for it.
        subtitle.setVisibility(item.subtitle == null ? View.GONE : View.VISIBLE);
        // The edit button is hidden on every row of this panel.
        row.findViewById(R.id.edit_button).setVisibility(View.GONE);
        // The icon marks rows that open another screen; other types hide it.
        row.findViewById(R.id.icon).setVisibility(item.type == ControlItemType.DISCLOSURE ? View.VISIBLE : View.GONE);
        CompoundButton toggle = row.findViewById(R.id.toggle_switch);
        if (item.type == ControlItemType.SWITCH) {
            toggle.setVisibility(View.VISIBLE);
            // The listener is set after the state so showing the state sends nothing to the node.
            toggle.setOnCheckedChangeListener(null);
            toggle.setChecked(this.cpuIsRunning);
            toggle.setOnCheckedChangeListener(this.switchListener);
            // Clearing the row listener stops a recycled view from still sending an earlier row's
            // command.
            row.setOnClickListener(null);
        } else {
            // Views are recycled, so any listener a switch row left behind is removed before the
            // toggle is hidden.
            toggle.setOnCheckedChangeListener(null);
            toggle.setVisibility(View.GONE);
            ControlCommand action = item.action;
            // The command is captured at bind time, so a later change to items reaches this row
            // only after a rebind.
            row.setOnClickListener(view -> this.onAction.invoke(action));
        }
    }

    public final void refresh() {
        notifyDataSetChanged();
    }

    public static final class ControlHolder extends RecyclerView.ViewHolder {
        public ControlHolder(View itemView) {
            super(itemView);
        }
    }
}
