/*
 * Applies a big-text notification style: writeTo takes the holder's platform builder and attaches
 * a BigTextStyle that carries bigText and has no expanded title, while getName reports the style's
 * compat class name.
 */
package unnamed;

import android.app.Notification;

public final class BigTextStyleCompat extends MemoryAccessor {

    public CharSequence bigText;

    @Override
    public final void writeTo(NotificationBuilderHolder holder) {
        Notification.Builder builder = (Notification.Builder) holder.builder;

        new Notification.BigTextStyle(builder)
                .setBigContentTitle((CharSequence)null)
                .bigText((CharSequence)bigText) ;
    }

    @Override
    public final String getName() {
        return "androidx.core.app.NotificationCompat$BigTextStyle";
    }
}
