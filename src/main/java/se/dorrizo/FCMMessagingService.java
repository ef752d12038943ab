/*
 * Receives Firebase Cloud Messaging callbacks. A message that carries a notification is re-sent
 * inside the app as a local "kBroadcastPushReceived" broadcast, with the notification's title and
 * body as extras. Messages without a notification are ignored, and new tokens are only
 * null-checked.
 */
package se.dorrizo;

import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import kotlinx.serialization.json.Json;
import unnamed.JsonInstances;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class FCMMessagingService extends FirebaseMessagingService {

    @Override
    public final void onNewToken(String token) {
        // getClass() only forces a NullPointerException on a null token; nothing else is done with
        // it.
        token.getClass();
        // Noop.
    }

    @Override
    public final void onMessageReceived(RemoteMessage message) {
        final RemoteMessage.Notification data = message.getNotification();
        if (data == null) {
            return;
        }
        final Json json = JsonInstances.defaultJson;

        // Broadcasts the received push message within the app.
        //
        final Intent i = new Intent("kBroadcastPushReceived");
        {
            final String title = data.getTitle();
            // Each extra is added only when it is non-null, so receivers must cope with a missing
            // "title" or "message".
            if (title != null) {
                i.putExtra("title", title);
            }
        }
        {
            final String body = data.getBody();
            if (body != null) {
                i.putExtra("message", body);
            }
        }

        // LocalBroadcastManager delivers only to receivers registered within this app's process.
        LocalBroadcastManager.getInstance(this)
                .sendBroadcast(i);
    }
}
