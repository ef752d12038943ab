package unnamed;

import android.widget.PopupWindow;

/**
 * Passes the popup's dismissal on to its holder.
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final PopupWindowHolder instance;
    public PopupDismissListener(PopupWindowHolder instance) { this.instance = instance; }
    @Override
    public final void onDismiss() { instance.onPopupDismissed(); }
}
