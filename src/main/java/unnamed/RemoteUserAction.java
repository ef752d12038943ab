/*
 * Invoked as an action callback, it builds an explicit intent from the held activity to
 * RemoteDeviceSlaveActivity, starts it, and returns Unit so Kotlin callers get a value.
 */
package unnamed;

import android.content.Intent;

import kotlin.Unit;
import se.dorrizo.RemoteDeviceSlaveActivity;
import se.dorrizo.etsstandalone.ETSStandaloneStartActivity;

/**
 * The "REMOTE USER" row of the emergency phone start screen: opens the remote-access (slave) screen
 * with the emergency-phone wording (deviceType 2). The kind is the caller's row number.
 */
public final class RemoteUserAction implements ActionCallback {
    public final ETSStandaloneStartActivity activity;
    public final int kind;

    public RemoteUserAction(ETSStandaloneStartActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // The receiving screen reads this extra under the key deviceType, so the key and the value
        // 2 must match what that screen expects.
        this.activity.startActivity(new Intent(this.activity, RemoteDeviceSlaveActivity.class).putExtra("deviceType", 2));
        return Unit.INSTANCE;
    }
}
