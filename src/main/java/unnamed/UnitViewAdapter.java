/*
 * Feeds a fixed three-row list from three fields that other code writes directly and then
 * refreshes with notifyItemChanged. Every row is the same plain padded TextView built in code, so
 * there is one view type, and onBindViewHolder picks the content and tap action by position. Click
 * handlers resolve the listener only when tapped, through the owning UnitView.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The rows of a UnitView: 0 the connected unit (unitData; tap opens its node screen), 1 the phone
 * state (status, with the signal strength 1-4 when known), 2 the message text (statusText; tap
 * opens the settings).
 */
public final class UnitViewAdapter extends RecyclerView.Adapter<ViewHolderBase> {
    public final UnitView unitView;
    public DeviceSession unitData;
    public StatusMessage status;
    public String statusText;

    public UnitViewAdapter(UnitView unitView) {
        this.unitView = unitView;
    }

    @Override
    public final int getItemCount() {
        // Always three rows; missing data shows placeholder text instead of removing a row, which
        // keeps positions 0 to 2 stable for notifyItemChanged.
        return 3;
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        int pad = (int) (16 * parent.getResources().getDisplayMetrics().density);
        // Vertical padding is half the horizontal: at density 2.0 that is 32 px at the sides and
        // 16 px above and below.
        text.setPadding(pad, pad / 2, pad, pad / 2);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolderBase(text) {
        };
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase holder, int position) {
        TextView text = (TextView) holder.itemView;
        // Holders are recycled, so a handler from an earlier bind is cleared first; row 1, and row
        // 0 when no unit is set, must stay without one.
        text.setOnClickListener(null);
        switch (position) {
            case 0: {
                DeviceSession unit = this.unitData;
                if (unit == null) {
                    text.setText("Not connected");
                    return;
                }
                StringBuilder sb = new StringBuilder();
                // The model falls back to "Unit" when deviceInfo or its model is null; the node
                // text follows after a space, and the software version goes on a second line only
                // when configBlock is present.
                sb.append(unit.deviceInfo != null && unit.deviceInfo.model != null ? unit.deviceInfo.model : "Unit");
                sb.append(" ").append(unit.nodeIdText());
                if (unit.configBlock != null) {
                    sb.append("\n").append(unit.configBlock.getSoftwareVersion());
                }
                text.setText(sb.toString());
                text.setOnClickListener(v -> {
                    StartActionListener listener = this.unitView.getListener();
                    if (listener != null) {
                        listener.onNodeClicked(this.unitView.isMainUnit());
                    }
                });
                return;
            }
            case 1: {
                StatusMessage status = this.status;
                if (status == null) {
                    text.setText("");
                    return;
                }
                // A missing strength counts as 0, and only levels 1 to 4 add a line. For example,
                // level 3 gives the text plus "Signal strength: 3/4", while 0 or 5 show the text
                // alone.
                int level = status.signalStrength != null ? status.signalStrength.value : 0;
                text.setText(level >= 1 && level <= 4 ? status.text + "\nSignal strength: " + level + "/4" : status.text);
                return;
            }
            // Reached only for position 2, since getItemCount limits the positions to 0 to 2.
            default: {
                text.setText(this.statusText != null ? this.statusText : "");
                text.setOnClickListener(v -> {
                    StartActionListener listener = this.unitView.getListener();
                    if (listener != null) {
                        listener.onSettingsClicked(this.unitView.isMainUnit());
                    }
                });
                return;
            }
        }
    }
}
