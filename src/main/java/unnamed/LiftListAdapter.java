/*
 * Adapter listing the devices held in BleGattManager.discoveredDevices, a shared static list read
 * on every count, type and bind call. An empty list yields no rows while showEmptyHint is true,
 * and one placeholder row with a location-services message once it is false. Lift devices show the
 * upper-cased name and the address; other devices show the name alone. Colours depend on
 * AppConfig.productLine. The row at selectedPosition is highlighted, and clicks go to a
 * LiftClickListener built with the device, this adapter and the holder.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class LiftListAdapter extends BaseAdapter2 {
    public final MainActivityCallback callback;
    public final int liftViewType;
    /**
     * -1 means no row is selected; any other value is compared with the bound position.
     */
    public int selectedPosition;
    public boolean showEmptyHint;

    public LiftListAdapter(MainActivityCallback callback) {
        this.callback = callback;
        this.selectedPosition = -1;
        this.showEmptyHint = true;
        this.liftViewType = 1;
    }

    @Override
    public final int getItemCount() {
        BleGattManager.instance.getClass();
        int count = BleGattManager.discoveredDevices.size();
        // Example: 0 devices with showEmptyHint false gives 1 placeholder row, 0 devices with it
        // true gives 0 rows, and 3 devices gives 3 rows.
        return (count == 0 && !showEmptyHint) ? 1 : count;
    }

    @Override
    public final int getItemViewType(int position) {
        BleGattManager.instance.getClass();
        // Type 0 marks the placeholder and has to agree with getItemCount's empty case.
        // onCreateViewHolder treats any type other than liftViewType as the placeholder.
        return (BleGattManager.discoveredDevices.size() == 0 && !showEmptyHint) ? 0 : liftViewType;
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase holder, int position) {
        boolean isSelected;
        if (holder instanceof LiftViewHolder) {
            BleGattManager.instance.getClass();
            // The position indexes straight into the shared list, so a list that shrank after
            // counting makes this get throw.
            final Task device = (Task) BleGattManager.discoveredDevices.get(position);
            LiftViewHolder deviceHolder = (LiftViewHolder) holder;
            isSelected = selectedPosition == position;

            TextView secondaryText = deviceHolder.subtitleView;
            TextView primaryText = deviceHolder.titleView;
            View container = deviceHolder.itemView;

            device.getClass();
            List entries = AppConfig.entries;
            if (ElevatorConfigKt.isLiftDevice(device)) {
                ProductLine line = AppConfig.productLine;
                if (ProductLineSwitchMap.$SwitchMap$unnamed$sq2[line.ordinal()] == 1) {
                    primaryText.setTextColor(container.getContext().getColor(2131034140));
                    secondaryText.setTextColor(container.getContext().getColor(2131034140));
                } else {
                    primaryText.setTextColor(container.getContext().getColor(2131034137));
                    secondaryText.setTextColor(container.getContext().getColor(2131034137));
                }

                String nameUpper = device.name;
                Locale rootLocale = Locale.ROOT;
                rootLocale.getClass();
                // Locale.ROOT keeps the upper-casing independent of the device's language
                // settings.
                String upperCase = nameUpper.toUpperCase(rootLocale);
                upperCase.getClass();
                primaryText.setText(upperCase);
                secondaryText.setText(device.device.getAddress());
                // Unit 2 is scaled pixels (sp).
                primaryText.setTextSize(2, 18.0f);
            } else {
                primaryText.setText(device.name);
                secondaryText.setText("");
                primaryText.setTextSize(2, 17.0f);
                ProductLine line2 = AppConfig.productLine;
                if (ProductLineSwitchMap.$SwitchMap$unnamed$sq2[line2.ordinal()] == 1) {
                    primaryText.setTextColor(container.getContext().getColor(2131034247));
                } else {
                    primaryText.setTextColor(container.getContext().getColor(2131034243));
                }
            }

            View arrow = deviceHolder.selectionIndicator;
            if (isSelected) {
                // INVISIBLE (4) rather than GONE keeps the indicator's space, so the row layout is
                // the same whether selected or not.
                arrow.setVisibility(0);
                container.setBackgroundColor(container.getContext().getColor(2131035104));
            } else {
                arrow.setVisibility(4);
                container.setBackgroundColor(container.getContext().getColor(2131034244));
            }

            holder.itemView.setOnClickListener(new LiftClickListener(device, this, holder));
        }
        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).showMessage("Location services seems disabled for the device. Location is needed to discover nearby lifts. Please enable in device settings and try again", "", true);
        }
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == liftViewType) {
            return new LiftViewHolder(Objects.requireNonNull(inflater), parent);
        } else {
            return new EmptyViewHolder(Objects.requireNonNull(inflater), parent);
        }
    }
}
