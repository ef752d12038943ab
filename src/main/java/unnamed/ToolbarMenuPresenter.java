/*
 * Menu presenter that lets a toolbar host one expanded action view at a time. Expanding moves the
 * item's action view into the toolbar and sets the other children aside; collapsing reverses this
 * and restores them. initForMenu and updateMenuView collapse the item when the menu changes or no
 * longer holds it, and menuItem tracks the expanded item between these calls.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

public final class ToolbarMenuPresenter implements MenuPresenterContract {
    public MenuModel menu;
    public MenuItemModel menuItem;
    public final Toolbar toolbar;

    public ToolbarMenuPresenter(final Toolbar toolbar) {
        super();
        this.toolbar = toolbar;
    }

    @Override
    public final boolean expandItemActionView(final MenuItemModel menuItem) {
        final Toolbar self = (Toolbar)this.toolbar;
        self.c();
        final ViewParent parent = self.r.getParent();
        // A view can have only one parent, so it is detached from any other parent before being
        // added.
        if (parent != self) {
            if (parent instanceof ViewGroup) {
                ((ViewGroup)parent).removeView((View)self.r);
            }
            ((ViewGroup)self).addView((View)self.r);
        }
        final View s = menuItem.getActionView();
        self.s = s;
        this.menuItem = menuItem;
        final ViewParent parent0 = s.getParent();
        if (parent0 != (ViewParent)self) {
            if (parent0 instanceof ViewGroup) {
                ((ViewGroup)parent0).removeView(self.s);
            }
            final ToolbarLayoutParams e = Toolbar.h();
            // Keeps the bits of self.x under 0x70, the vertical-gravity mask of
            // android.view.Gravity, and adds 0x800003, Gravity.START.
            e.gravity = (self.x & 0x70) | 0x800003;
            // viewType 2 marks the views that survive the sweep below.
            e.viewType = 2;
            self.s.setLayoutParams((ViewGroup.LayoutParams)e);
            ((ViewGroup)self).addView(self.s);
        }
        // Walks backwards so that removing a child does not shift indices still to be visited;
        // children other than type-2 views and self.i are appended to W from the highest index
        // down.
        for (int index = ((ViewGroup)self).getChildCount() - 1; index >= 0; --index) {
            final View child = ((ViewGroup)self).getChildAt(index);
            if (((ToolbarLayoutParams)child.getLayoutParams()).viewType != 2 && child != self.i) {
                ((ViewGroup)self).removeViewAt(index);
                self.W.add(child);
            }
        }
        self.requestLayout();
        // Marks the item expanded and tells its menu that the items changed.
        menuItem.actionViewExpanded = true;
        menuItem.menu.onItemsChanged(false);
        final View s2 = self.s;
        if (s2 instanceof CollapsibleView) {
            ((CollapsibleViewWrapper)(CollapsibleView)s2).view.onActionViewExpanded();
        }
        self.v();
        return true;
    }

    @Override
    public final boolean flagActionItems() {
        return false;
    }

    @Override
    public final void initForMenu(Context context, final MenuModel menu) {
        final MenuModel menu2 = this.menu;
        if (menu2 != null) {
            final MenuItemModel menuItem = this.menuItem;
            if (menuItem != null) {
                // Collapses the previously expanded item on the old menu before switching to the
                // new one.
                menu2.collapseItem(menuItem);
            }
        }
        this.menu = menu;
    }

    @Override
    public final void onCloseMenu(final MenuModel menu, final boolean b) {
    }

    @Override
    public final boolean collapseItemActionView(final MenuItemModel item) {
        final View s = this.toolbar.s;
        if (s instanceof CollapsibleView) {
            ((CollapsibleViewWrapper)(CollapsibleView)s).view.onActionViewCollapsed();
        }
        ((ViewGroup)this.toolbar).removeView(this.toolbar.s);
        ((ViewGroup)this.toolbar).removeView(this.toolbar.r);
        this.toolbar.s = null;
        final ArrayList w = this.toolbar.W;
        // W was filled from the highest index down, so reading it from the end re-adds the
        // lowest-indexed child first and restores the original order.
        for (int i = w.size() - 1; i >= 0; --i) {
            ((ViewGroup)this.toolbar).addView((View)w.get(i));
        }
        w.clear();
        this.menuItem = null;
        ((View)this.toolbar).requestLayout();
        item.actionViewExpanded = false;
        item.menu.onItemsChanged(false);
        this.toolbar.v();
        return true;
    }

    @Override
    public final boolean onSubMenuSelected(final SubMenuModel subMenu) {
        return false;
    }

    @Override
    public final void updateMenuView() {
        // If the expanded item is no longer among the menu's items it is collapsed; a match
        // returns early and leaves it expanded.
        if (this.menuItem != null) {
            final MenuModel menu = this.menu;
            if (menu != null) {
                for (int size = menu.items.size(), i = 0; i < size; ++i) {
                    if (this.menu.getItem(i) == this.menuItem) {
                        return;
                    }
                }
            }
            this.collapseItemActionView(this.menuItem);
        }
    }
}
