package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import se.dorrizo.MainActivity;

/**
 * The main screen's answer to a revoked access: it stays open (it is the start screen), tells the
 * user and shows only the rows the remaining role allows.
 */
public final class PushReceiver extends BroadcastReceiver {
    public final int kind;
    public final MainActivity activity;

    public PushReceiver(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.activity.runOnUiThread(new MainUpdateRunnable(this.activity, 0));
        this.activity.showOkDialog(null, "Logged out", "Seems the device is offline. Log in again and make sure that the device has internet access.");
    }
}
