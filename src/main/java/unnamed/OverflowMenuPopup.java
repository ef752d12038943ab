/*
 * Menu list popup that relays item hover enter and exit events from its drop-down list to an
 * optional MenuHoverCallback. createListView builds a MenuDropDownList and registers this popup as
 * its hover listener, which completes the path from list to popup to callback. A static
 * initializer looks up PopupWindow's non-public setTouchModal method by reflection.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.widget.PopupWindow;

import java.lang.reflect.Method;

public final class OverflowMenuPopup
extends ListPopup
implements ItemHoverListener {
    public static final Method setTouchModalMethod;
    public MenuHoverCallback menuListener;

    static {
        Method method = null;
        try {
            // The lookup is tried only on API level 28 and below. On newer levels, or when the
            // method is absent, the field stays null, so callers must check it before invoking it.
            if (Build.VERSION.SDK_INT <= 28) {
                method = PopupWindow.class.getDeclaredMethod("setTouchModal", boolean.class);
            }
        }
        catch (NoSuchMethodException noSuchMethodException) {
            // the hidden method is missing on this platform; leave it unset
        }
        setTouchModalMethod = method;
    }

    public OverflowMenuPopup(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }

    @Override
    public final void onHoverEnter(MenuItemModel menuItemModel, MenuItem menuItem) {
        MenuHoverCallback callback = this.menuListener;
        // With no callback set, hover events are dropped.
        if (callback != null) {
            callback.onHoverEnter(menuItemModel, menuItem);
        }
    }

    @Override
    public final void onHoverExit(MenuItemModel menuItemModel, MenuEntry menuEntry) {
        MenuHoverCallback callback = this.menuListener;
        if (callback != null) {
            callback.onHoverExit(menuItemModel, menuEntry);
        }
    }

    @Override
    public final DropDownList createListView(Context context, boolean hijackFocus) {
        MenuDropDownList list = new MenuDropDownList(context, hijackFocus);
        list.setHoverListener(this);
        return list;
    }
}
