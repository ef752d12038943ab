/*
 * Broadcast receiver tied to one BaseActivity, whose reaction is fixed by the kind passed at
 * construction. Kind 0 either finishes an activity that requires login or shows an offline logout
 * dialog. Any other kind shows a dialog built from the intent's title and message extras.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ActivityReceiver extends BroadcastReceiver {
    /**
     * 0 selects the logout handling, and every other value selects the extras dialog.
     */
    public final int kind;
    public final BaseActivity activity;

    public ActivityReceiver(BaseActivity activity, int i) {
        super();
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        BaseActivity baseActivity = this.activity;
        switch (this.kind) {
            case 0:
                if (baseActivity.requiresLogin()) {
                    baseActivity.revokeOnDestroy = true;
                    baseActivity.finish();
                    return;
                } else {
                    baseActivity.showOkDialog(null, "Logged out", "Seems the device is offline. Log in again and make sure that the device has internet access.");
                    return;
                }
            default:
                String stringExtra = intent.getStringExtra("title");
                String stringExtra2 = intent.getStringExtra("message");
                baseActivity.showOkDialog(null, stringExtra, stringExtra2);
                return;
        }
    }
}
