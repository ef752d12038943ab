/*
 * Success listener with two behaviours picked by kind. Kind 0 receives a TopicsSyncer. When
 * messaging.e.d() holds and the syncer's store has a pending entry, it schedules an immediate sync
 * unless one is already scheduled. Any other kind receives an IntentParcelable, logs its intent as
 * received, then calls messaging.e().
 */
package unnamed;

import com.google.firebase.messaging.FirebaseMessaging;

public final class FirebaseMessagingCallback implements SuccessListener {
    public final int kind;
    public final FirebaseMessaging messaging;

    public FirebaseMessagingCallback(FirebaseMessaging firebaseMessaging, int i) {
        kind = i;
        this.messaging = firebaseMessaging;
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (kind) {
            case 0 -> {
                TopicsSyncer syncer = (TopicsSyncer) obj;
                if (messaging.e.d() && syncer.store.peek() != null) {
                    boolean syncScheduled;
                    // The flag is read under the syncer's lock, so a schedule made on another
                    // thread is visible.
                    synchronized (syncer) {
                        syncScheduled = syncer.syncScheduled;
                    }
                    if (!syncScheduled) {
                        syncer.scheduleSync(0L);
                    }
                }
            }
            default -> {
                IntentParcelable parcelable = (IntentParcelable) obj;
                // A null result means there is nothing to log and e() is not called.
                if (parcelable != null) {
                    IntentAnalytics.logReceived(parcelable.intent);
                    messaging.e();
                }
            }
        }
    }
}
