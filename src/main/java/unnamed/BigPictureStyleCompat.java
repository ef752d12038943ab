/*
 * Static pass-throughs that forward an icon, a content description or a collapsed-display flag to
 * a given Notification.BigPictureStyle, so callers reach these calls through one class.
 */
package unnamed;

import android.app.Notification;
import android.graphics.drawable.Icon;

public abstract class BigPictureStyleCompat {
    public static void setBigPicture(Notification.BigPictureStyle bigPictureStyle, Icon icon) {
        bigPictureStyle.bigPicture(icon);
    }

    public static void setContentDescription(Notification.BigPictureStyle bigPictureStyle, CharSequence charSequence) {
        bigPictureStyle.setContentDescription(charSequence);
    }

    public static void setShowBigPictureWhenCollapsed(Notification.BigPictureStyle bigPictureStyle, boolean bl) {
        bigPictureStyle.showBigPictureWhenCollapsed(bl);
    }
}
