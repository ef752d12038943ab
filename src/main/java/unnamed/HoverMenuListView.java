/*
 * A dropdown list of menu items that reports hover changes to an ItemHoverListener and turns arrow
 * keys into opening and closing submenus. Both onHoverEvent and onKeyDown unwrap a
 * HeaderViewListAdapter to reach the MenuAdapter, so the adapter must be a MenuAdapter or wrap
 * one. hoveredItem keeps the last hovered item between hover events, so enter and exit are
 * reported only when the item changes.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

public final class HoverMenuListView extends DropDownList
{
    public final int submenuCloseKey;
    public final int submenuOpenKey;
    public ItemHoverListener hoverListener;
    public MenuItemEntry hoveredItem;

    public HoverMenuListView(final Context context, final boolean inTouchMode) {
        super(context, inTouchMode);
        // Arrow keys swap roles in right-to-left layouts
        if (1 == context.getResources().getConfiguration().getLayoutDirection()) {
            // 21 and 22 are the left and right D-pad key codes.
            this.submenuOpenKey = 21;
            this.submenuCloseKey = 22;
        }
        else {
            this.submenuOpenKey = 22;
            this.submenuCloseKey = 21;
        }
    }

    @Override
    public final boolean onHoverEvent(final MotionEvent motionEvent) {
        if (this.hoverListener != null) {
            final ListAdapter adapter = this.getAdapter();
            int headersCount;
            MenuAdapter menuAdapter;
            if (adapter instanceof HeaderViewListAdapter) {
                final HeaderViewListAdapter headerViewListAdapter = (HeaderViewListAdapter)adapter;
                headersCount = headerViewListAdapter.getHeadersCount();
                menuAdapter = (MenuAdapter)headerViewListAdapter.getWrappedAdapter();
            }
            else {
                headersCount = 0;
                menuAdapter = (MenuAdapter)adapter;
            }
            // Action 10 is hover exit, which clears the hovered item as if the pointer had left
            // every row.
            final int pointToPosition = motionEvent.getAction() != 10 ? this.pointToPosition((int)motionEvent.getX(), (int)motionEvent.getY()) : -1;
            MenuItemEntry item;
            if (pointToPosition != -1) {
                // List positions count header views: with one header, position 3 maps to adapter
                // item 2. Positions that land on headers or past the last item give no item.
                final int n = pointToPosition - headersCount;
                if (n >= 0 && n < menuAdapter.getCount()) {
                    item = menuAdapter.getItem(n);
                }
                else {
                    item = null;
                }
            }
            else {
                item = null;
            }
            final MenuItemEntry hoveredItem = this.hoveredItem;
            if (hoveredItem != item) {
                final MenuItemModel menu = menuAdapter.menu;
                // The old item's exit is reported before the new item's enter, and both calls pass
                // the adapter's menu.
                if (hoveredItem != null) {
                    this.hoverListener.onHoverExit(menu, hoveredItem);
                }
                if ((this.hoveredItem = item) != null) {
                    this.hoverListener.onHoverEnter(menu, item);
                }
            }
        }
        return super.onHoverEvent(motionEvent);
    }

    @Override
    public final boolean onKeyDown(final int n, final KeyEvent keyEvent) {
        final ListMenuItemView listMenuItemView = (ListMenuItemView)this.getSelectedView();
        if (listMenuItemView != null && n == this.submenuOpenKey) {
            if (listMenuItemView.isEnabled() && listMenuItemView.getItemData().hasSubMenu()) {
                this.performItemClick(listMenuItemView, this.getSelectedItemPosition(), this.getSelectedItemId());
            }
            // The open key is consumed even when the row is disabled or has no submenu.
            return true;
        }
        if (listMenuItemView != null && n == this.submenuCloseKey) {
            // Clears the selection, then closes the adapter's menu, passing false.
            this.setSelection(-1);
            final ListAdapter adapter = this.getAdapter();
            MenuAdapter menuAdapter;
            if (adapter instanceof HeaderViewListAdapter) {
                menuAdapter = (MenuAdapter)((HeaderViewListAdapter)adapter).getWrappedAdapter();
            }
            else {
                menuAdapter = (MenuAdapter)adapter;
            }
            menuAdapter.menu.close(false);
            return true;
        }
        return super.onKeyDown(n, keyEvent);
    }

    public void setHoverListener(final ItemHoverListener hoverListener) {
        this.hoverListener = hoverListener;
    }
}
