/*
 * Passes an ActionProvider visibility change on to a menu item: when owner is set, that item is
 * flagged as changed and told to notify.
 */
package unnamed;

import android.view.ActionProvider;

public final class ActionProviderVisibilityListener implements ActionProvider.VisibilityListener {
    public TypedWrapper owner;
    public final ActionProvider actionProvider;

    public ActionProviderVisibilityListener(MenuOwner menuOwner, ActionProvider actionProvider) {
        this.actionProvider = actionProvider;
    }

    @Override
    public final void onActionProviderVisibilityChanged(boolean visible) {
        TypedWrapper owner = this.owner;
        if (owner != null) {
            // owner.target must be a MenuHolder or the cast throws; a null owner makes the
            // callback do nothing.
            MenuItemState menuItem = ((MenuHolder) owner.target).menuItem;
            menuItem.visibilityChanged = true;
            menuItem.notifyChanged(true);
        }
    }
}
