/*
 * Runs an action mode on the bar's context view. Title, subtitle, custom view and the
 * title-optional flag are read from or written straight to bar.contextView. The owned
 * MenuItemModel reports item clicks and mode changes back here through MenuCallback. The callback
 * is held from construction until finish clears it; after that, clicks return false and mode
 * changes are ignored. invalidate and finish act only while bar.actionMode still points at this
 * wrapper, so a replaced or finished mode cannot touch the bar.
 */
package unnamed;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public final class ActionModeWrapper extends ActionModeBase implements MenuCallback {
    public final Context context;

    public ActionModeCallback callback;

    public final MenuItemModel menu;

    public WeakReference<View> customViewRef;

    public final DecorActionBar actionBar;

    public ActionModeWrapper(DecorActionBar actionBar, Context context, ActionModeCallback callback) {
        this.actionBar = actionBar;
        this.context = context;
        this.callback = callback;
        MenuItemModel menuItemModel = new MenuItemModel(context);
        menuItemModel.defaultShowAsAction = 1;
        this.menu = menuItemModel;
        // Registering this wrapper as the menu's callback is what routes onMenuItemSelected and
        // onMenuModeChange here.
        menuItemModel.callback = this;
    }

    @Override
    public final void finish() {
        DecorActionBar bar = this.actionBar;
        // This also makes a repeat call a no-op, because the last step clears bar.actionMode.
        if (bar.actionMode != this) {
            return;
        }
        if (bar.deferDestroyActionMode) {
            // Destruction is postponed; the bar keeps this mode and its callback until then
            bar.deferredDestroyActionMode = this;
            bar.deferredDestroyCallback = this.callback;
        } else {
            this.callback.onDestroyActionMode(this);
        }
        // The callback is cleared after destroy is dispatched or handed off, so later menu events
        // see null and do nothing.
        this.callback = null;
        bar.animateToMode(false);
        ActionBarContextView actionBarContextView = bar.contextView;
        if (actionBarContextView.u == null) {
            actionBarContextView.e();
        }
        // Restores hide-on-content-scroll from the bar's own flag now that the mode is leaving.
        bar.overlayLayout.setHideOnContentScrollEnabled(bar.hideOnContentScroll);
        bar.actionMode = null;
    }

    @Override
    public final View getCustomView() {
        // The view is held weakly so this wrapper does not keep it alive; the result is null if
        // none was set or the view was collected.
        WeakReference<View> weakReference = this.customViewRef;
        if (weakReference != null) {
            return (View) weakReference.get();
        }
        return null;
    }

    @Override
    public final MenuItemModel getMenu() {
        return this.menu;
    }

    @Override
    public final MenuInflater getMenuInflater() {
        return new CompatMenuInflater(this.context);
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.actionBar.contextView.getSubtitle();
    }

    @Override
    public final CharSequence getTitle() {
        return this.actionBar.contextView.getTitle();
    }

    @Override
    public final void invalidate() {
        // After finish, bar.actionMode no longer equals this, so the cleared callback is never
        // reached here.
        if (this.actionBar.actionMode != this) {
            return;
        }
        MenuItemModel menuItemModel = this.menu;
        // Change dispatch is paused while the callback prepares the menu; the finally resumes it
        // even if the callback throws.
        menuItemModel.stopDispatchingItemsChanged();
        try {
            this.callback.onPrepareActionMode(this, menuItemModel);
        } finally {
            menuItemModel.startDispatchingItemsChanged();
        }
    }

    @Override
    public final boolean isUiFocusable() {
        return this.actionBar.contextView.D;
    }

    @Override
    public final void onMenuModeChange(MenuItemModel menuItemModel) {
        // A null callback means finish already ran.
        if (this.callback == null) {
            return;
        }
        invalidate();
        MenuPopupController menuPopupController = this.actionBar.contextView.n;
        if (menuPopupController != null) {
            menuPopupController.showOverflowMenu();
        }
    }

    @Override
    public final void setCustomView(View view) {
        this.actionBar.contextView.setCustomView(view);
        this.customViewRef = new WeakReference<>(view);
    }

    @Override
    public final void setSubtitle(int i) {
        // Resolves the string through the bar's context, not the wrapper's own, then uses the
        // CharSequence overload.
        setSubtitle(this.actionBar.context.getResources().getString(i));
    }

    @Override
    public final void setTitle(int i) {
        setTitle(this.actionBar.context.getResources().getString(i));
    }

    @Override
    public final boolean onMenuItemSelected(MenuItemModel menuItemModel, MenuItem menuItem) {
        ActionModeCallback callback = this.callback;
        if (callback != null) {
            // Clicks go to the callback's delegate, which must be an ActionModeHandler or this
            // cast fails.
            return ((ActionModeHandler) callback.delegate).onActionItemClicked(this, menuItem);
        }
        return false;
    }

    @Override
    public final void setSubtitle(CharSequence charSequence) {
        this.actionBar.contextView.setSubtitle(charSequence);
    }

    @Override
    public final void setTitle(CharSequence charSequence) {
        this.actionBar.contextView.setTitle(charSequence);
    }

    @Override
    public final void setTitleOptional(boolean z) {
        // The hint is kept in the inherited titleOptionalHint as well as applied to the view.
        this.titleOptionalHint = z;
        this.actionBar.contextView.setTitleOptional(z);
    }
}
