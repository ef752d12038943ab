/*
 * shown() picks the list for both the item count and binding, so the two always agree on what is
 * displayed. Rows use the platform's two-line list item, inflated without attaching to the parent
 * so the RecyclerView can place it. Binding sets the title, the details and the click listener on
 * every call, because a recycled row still holds its previous item's state. Assigning items or
 * filteredItems triggers nothing, so whoever changes them must notify the adapter.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The devices of the signed-in account (DevicesActivity): one row per AuthDevice, its name (marked
 * when it is this device) over its model and OS. filteredItems, when set, is the shown subset;
 * null shows all items. A tap hands the row's device to onClick.
 */
public final class DeviceListAdapter extends BaseAdapter2 {
    public final Function1 onClick;
    /**
     * Starts as an empty immutable list, so the count is 0 until data is assigned.
     */
    public List items = Collections.emptyList();
    /**
     * Null by default. Once set, even to an empty list, it replaces items in the display.
     */
    public List filteredItems;

    public DeviceListAdapter(Function1 onClick) {
        this.onClick = onClick;
    }

    private List shown() {
        return this.filteredItems != null ? this.filteredItems : this.items;
    }

    @Override
    public final int getItemCount() {
        return shown().size();
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        return new ViewHolderBase(row) {
        };
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase holder, int position) {
        final AuthDevice device = (AuthDevice) shown().get(position);
        TextView title = holder.itemView.findViewById(android.R.id.text1);
        TextView subtitle = holder.itemView.findViewById(android.R.id.text2);
        // A null name shows as an empty title.
        String name = device.deviceName != null ? device.deviceName : "";
        // currentDevice may be null. Boolean.TRUE.equals treats null as "not this device".
        title.setText(Boolean.TRUE.equals(device.currentDevice) ? name + " (this device)" : name);
        StringBuilder details = new StringBuilder();
        if (device.deviceModel != null) {
            details.append(device.deviceModel);
        }
        if (device.deviceOS != null) {
            // A comma goes only between two parts. Model M and OS O give "M, O", the OS alone
            // gives "O", and neither gives an empty line.
            if (details.length() > 0) {
                details.append(", ");
            }
            details.append(device.deviceOS);
        }
        subtitle.setText(details.toString());
        // The listener captures the device bound in this call, so a recycled row reports the item
        // it currently shows.
        holder.itemView.setOnClickListener(v -> this.onClick.invoke(device));
    }
}
