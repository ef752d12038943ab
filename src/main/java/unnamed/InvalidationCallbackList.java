/*
 * A RemoteCallbackList bound to one Room invalidation service, which drops the service's entry for
 * a callback whose process has died.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteCallbackList;

import androidx.room.MultiInstanceInvalidationService;

public final class InvalidationCallbackList extends RemoteCallbackList {
    @Override
    public final void onCallbackDied(IInterface callback, Object cookie) {
        // Both getClass calls throw NullPointerException if the callback or the cookie is null.
        callback.getClass();
        cookie.getClass();
        // The cookie must be an Integer, since it is used as the key to remove.
        this.service.l.remove((Integer) cookie);
    }

    public final MultiInstanceInvalidationService service;

    public InvalidationCallbackList(MultiInstanceInvalidationService service) {
        this.service = service;
    }
}
