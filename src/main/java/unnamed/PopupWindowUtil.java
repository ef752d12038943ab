/*
 * Static wrapper that passes a touch-modal flag to PopupWindow.setTouchModal.
 */
package unnamed;

import android.widget.PopupWindow;

public abstract class PopupWindowUtil {
    public static void setTouchModal(PopupWindow popupWindow, boolean flag) {
        popupWindow.setTouchModal(flag);
    }
}
