/*
 * A Handler callback for message codes 0 and 1. It requires a non-null obj and then logs a debug
 * entry. Every code returns false, so the Handler's own handleMessage still runs.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public final class DebugMessageCallback implements Handler.Callback {
    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        int i = message.what;
        switch (i) {
            case 0:
                message.obj.getClass();
                Util.logDebug();
                return false;
            case 1:
                message.obj.getClass();
                Util.logDebug();
                return false;
            default:
                return false;
        }
    }
}
