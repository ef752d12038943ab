/*
 * Binds a group row's title to the node's model description and address. When the record has no
 * system info it falls back to a generic name.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * The group row of the programming history list (list_history_group_item): the node's name and
 * address, and the show/hide button HistoryAdapter sets up.
 */
public final class HistoryViewHolder extends ViewHolderBase {
    public HistoryViewHolder(View view) {
        super(view);
    }

    public final void bindSession(Session2 session) {
        TextView title = (TextView) this.itemView.findViewById(se.dorrizo.R.id.title);
        SystemInfoDto info = session.systemInfo;
        // Without systemInfo the title becomes, for example, "Node (12)". When systemInfo is
        // present, its mainVersion is read without a null check.
        String name = info != null ? AppUtils2.describeDeviceModel(info.hsopName, info.mainVersion.value, info.hardwareVersion) : "Node";
        title.setText(name + " (" + session.address + ")");
    }
}
