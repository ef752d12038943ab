/*
 * Shows a menu model's items as list rows with one selected item left out. updateSelection stores
 * the selected item's index in the model's full item list. getCount then drops one row, and
 * getItem reads positions at or past that index one slot further on. Each call re-reads the list
 * from the model, and notifyDataSetChanged recomputes the selection before observers reload.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

import java.util.ArrayList;

public final class MenuAdapter extends BaseAdapter {
    public final LayoutInflater inflater;
    public final MenuItemModel menu;
    public final int itemLayout;
    /**
     * Index of the hidden selected item in the model's full list, or -1 when no item is hidden.
     */
    public int selectedPosition = -1;
    public final boolean showAll;
    public boolean forceShowIcon;

    public MenuAdapter(MenuItemModel menu, LayoutInflater inflater, boolean showAll, int itemLayout) {
        this.showAll = showAll;
        this.inflater = inflater;
        this.menu = menu;
        this.itemLayout = itemLayout;
        updateSelection();
    }

    public final void updateSelection() {
        var selectedItem = menu.selectedItem;
        if (selectedItem != null) {
            // The list is refreshed before the scan so that the index matches the list getItem
            // reads.
            menu.refreshItems();

            ArrayList subMenuItems = menu.items;
            var i = 0;
            int size = subMenuItems.size();
            while (true) {
                if (i >= size) {
                    break;
                }
                // The comparison is by identity, so only the same item object counts. For example,
                // a selected item at index 2 gives selectedPosition 2.
                if ((MenuItem) subMenuItems.get(i) == selectedItem) {
                    selectedPosition = i;
                    return;
                }
                i++;
            }
        }
        selectedPosition = -1;
    }

    @Override
    public MenuItem getItem(int position) {
        ArrayList items;
        if (showAll) {
            menu.refreshItems();
            items = menu.items;
        } else {
            items = menu.getVisibleItems();
        }
        var index = position;
        // The selected item is hidden from the list, so later positions shift by one
        if (selectedPosition >= 0 && index >= selectedPosition) {
            // With selectedPosition 2, positions 0, 1, 2 and 3 read items 0, 1, 3 and 4.
            index++;
        }
        return (MenuItem) items.get(index);
    }

    @Override
    public int getCount() {
        ArrayList items;
        if (showAll) {
            menu.refreshItems();
            items = menu.items;
        } else {
            items = menu.getVisibleItems();
        }
        if (selectedPosition < 0) {
            return items.size();
        }
        // The selected item is skipped, so five items with a selection give four rows.
        return items.size() - 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        var view = convertView;
        if (view == null) {
            view = inflater.inflate(itemLayout, parent, false);
        }
        var currentGroupId = getItem(position).groupId;
        // Row 0 is compared with its own group id and never gets a divider. A later row gets one
        // when its group differs from the row above it.
        var previousGroupId = position - 1;
        var canBeFrom = Integer.valueOf(currentGroupId);
        if (previousGroupId >= 0) {
            canBeFrom = Integer.valueOf(getItem(previousGroupId).groupId);
        }
        ((ListMenuItemView) view).setGroupDividerEnabled(menu.shouldShowDividers() && currentGroupId != canBeFrom);
        var itemView = (MenuItemView) view;
        if (forceShowIcon) {
            ((ListMenuItemView) view).setForceShowIcon(true);
        }
        itemView.bind(getItem(position));
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        // The selection is updated first so that the count and positions observers request next
        // already reflect it.
        updateSelection();
        super.notifyDataSetChanged();
    }
}
