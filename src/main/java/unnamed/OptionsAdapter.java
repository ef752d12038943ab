/*
 * Presents a list of OptionItem rows, using each item's OptionType ordinal as its view type,
 * although every view type gets the same OptionViewHolder. Binding reads the adapter's public
 * state at that moment: items for the row, selectedPositions for the selected flag, and, for
 * SWITCH rows, the shared switchChecked flag and switchListener. Other rows are bound as plain
 * rows with a click listener on the whole row. Any item with info also gets a listener on its info
 * button.
 */
package unnamed;

import kotlin.collections.EmptyList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.LinkedHashSet;
import java.util.List;

public final class OptionsAdapter extends BaseAdapter2 {
    /**
     * Starts empty, so the count is 0 until items is assigned. Every element must be an
     * OptionItem, or the casts in getItemViewType and onBindViewHolder throw.
     */
    public List items = EmptyList.INSTANCE;
    public final DispatchCallback callback;
    /**
     * One checked state for all SWITCH rows, applied only when a row is bound.
     */
    public boolean switchChecked;

    public final CheckedChangeRouter switchListener;

    /**
     * Holds boxed positions rather than items, so it tracks rows by index.
     */
    public final LinkedHashSet selectedPositions = new LinkedHashSet();

    public OptionsAdapter(DispatchCallback callback, CheckedChangeRouter switchListener) {
        this.callback = callback;
        this.switchListener = switchListener;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return ((OptionItem) this.items.get(position)).type.ordinal();
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase viewHolderBase, int position) {
        OptionViewHolder holder = (OptionViewHolder) viewHolderBase;
        View view = holder.itemView;
        OptionItem optionItem = (OptionItem) this.items.get(position);
        OptionType optionType = optionItem.type;
        switch (optionType) {
            default:
                // The second argument is true only for DISCLOSURE items.
                holder.bindRow(optionItem.title, optionItem.type == OptionType.DISCLOSURE, optionItem.enabled, optionItem.highlighted, 2131034137, optionItem.info, this.selectedPositions.contains(position));
                view.setOnClickListener(new ClickListener(holder, this, position, 2));
                break;
            case SWITCH:
                boolean checked = this.switchChecked;
                boolean enabled = optionItem.enabled;
                boolean highlighted = optionItem.highlighted;
                String info = optionItem.info;
                boolean contains = this.selectedPositions.contains(position);
                CheckedChangeRouter listener = this.switchListener;
                holder.bindSwitchRow(optionItem.title, enabled, highlighted, info, contains);
                // getClass() throws NullPointerException if the row has no view with this id.
                SwitchMaterial switchMaterial = (SwitchMaterial) view.findViewById(2131297317);
                switchMaterial.getClass();
                switchMaterial.setChecked(checked);
                switchMaterial.setVisibility(0);
                switchMaterial.setOnCheckedChangeListener(listener);
                break;
        }
        // The info button is wired only for items that carry info.
        if (optionItem.info != null) {
            ((ImageButton) view.findViewById(2131296646)).setOnClickListener(new LanguageClickListener(this, position, 2));
        }
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        layoutInflater.getClass();
        return new OptionViewHolder(layoutInflater, viewGroup);
    }
}
