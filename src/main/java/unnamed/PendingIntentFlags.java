/*
 * Supplies a PendingIntent flag that is FLAG_MUTABLE on API 31 and up and 0 below, where that flag
 * does not exist, so callers can OR it in on any release.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Build;

public abstract class PendingIntentFlags {
    public static final int MUTABLE_FLAG = Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0;
}
