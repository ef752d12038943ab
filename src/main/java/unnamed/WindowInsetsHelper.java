/*
 * Returns the view's root window insets wrapped in a WindowInsetsWrapper, or null when the view
 * has none, such as while detached. Before returning, the wrapper's implementation receives the
 * wrapper itself and the view's root view, then refreshes its state.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsHelper {
    public static WindowInsetsWrapper getRootWindowInsetsCompat(View view) {
        WindowInsets rootWindowInsets = view.getRootWindowInsets();
        if (rootWindowInsets == null) {
            return null;
        }
        WindowInsetsWrapper helper = WindowInsetsWrapper.wrap(null, rootWindowInsets);
        InsetsImpl compat = helper.impl;
        compat.setRootWindowInsets(helper);
        compat.copyRootViewBounds(view.getRootView());
        compat.applyRootView(view.getRootView());
        compat.refreshState();
        return helper;
    }
}
