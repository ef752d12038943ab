/*
 * List adapter over the visible items of a menu. It hides the item that is currently expanded.
 * selectedIndex records where that item sits among the visible items, and getCount and getItem use
 * it to skip that slot. Because of this, selectedIndex must be recomputed whenever the menu
 * changes.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public final class ListAdapter2 extends BaseAdapter {
    public final MenuListOwner owner;
    /**
     * Index of the expanded item among the visible items, or -1 when no item is hidden.
     */
    public int selectedIndex = -1;

    public ListAdapter2(MenuListOwner menuListOwner) {
        owner = menuListOwner;
        findExpandedIndex();
    }

    /**
     * Compares items by identity. If the expanded item is not visible, or there is none, the index
     * is -1.
     */
    public final void findExpandedIndex() {
        MenuItemModel menuItemModel = owner.menu;
        MenuEntry expandedItem = menuItemModel.expandedItem;
        if (expandedItem != null) {
            menuItemModel.refreshVisibleItems();
            ArrayList array = menuItemModel.visibleItems;
            int size = array.size();
            for (int i = 0; i < size; i++) {
                if (((MenuEntry) array.get(i)) == expandedItem) {
                    selectedIndex = i;
                    return;
                }
            }
        }
        selectedIndex = -1;
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        MenuItemModel menuItemModel = owner.menu;
        menuItemModel.refreshVisibleItems();
        int size = menuItemModel.visibleItems.size();
        owner.getClass();
        int i = selectedIndex;
        if (i < 0) {
            return size;
        }
        // One fewer than the number of visible items while an item is hidden; for example, 3
        // visible items give a count of 2.
        return size - 1;
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        return i;
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // A recycled view is reused as it is. Either way, the view must be a MenuItemView.
            view = owner.inflater.inflate(2131492880, viewGroup, false);
        }
        ((MenuItemView) view).bind(getItem(i));
        return view;
    }

    @Override // android.widget.BaseAdapter
    public final void notifyDataSetChanged() {
        // Recomputes the hidden index before notifying, so the count and positions that observers
        // read are current.
        findExpandedIndex();
        super.notifyDataSetChanged();
    }

    @Override // android.widget.Adapter
    public final MenuEntry getItem(int i) {
        MenuItemModel menuItemModel = owner.menu;
        menuItemModel.refreshVisibleItems();
        ArrayList array = menuItemModel.visibleItems;
        MenuListOwner menuListOwner = owner;
        menuListOwner.getClass();
        int i2 = selectedIndex;
        // Positions at or after the hidden slot move up by one; for example, with visible items
        // [A, B, C] and B hidden at index 1, position 0 gives A and position 1 gives C.
        if (i2 >= 0 && i >= i2) {
            i++;
        }
        return (MenuEntry) array.get(i);
    }
}
