/*
 * One listener class serves both SIM buttons and branches on kind in onClick.
 */
package unnamed;

import android.view.View;

import se.dorrizo.SetSimActivity;

/**
 * The SIM screen's two buttons. Kind 0 (clear SIM): the result becomes an empty SIM (no ICCID, no
 * phone number), is returned to the lift screen with RESULT_OK and the screen closes, so the lift
 * is saved without SIM data. Kind 1 (set SIM): starts the phone-number detection; the progress
 * view fades in (PhoneDetectionRunnable's default step) and its end action (SetSimAction) sends
 * the SIM settings, after which the status is polled.
 */
public final class SetSimClickListener implements View.OnClickListener {
    public final SetSimActivity activity;
    public final int kind;

    public SetSimClickListener(SetSimActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        SetSimActivity activity = this.activity;
        if (this.kind == 0) {
            // The cleared result is empty strings plus a null status; publishResult runs before
            // finish, so the values are published while the screen is still open.
            activity.simResult.iccid = "";
            activity.simResult.phone = "";
            activity.simResult.status = null;
            activity.publishResult();
            activity.finish();
        } else {
            // Step 3 of PhoneDetectionRunnable is posted to the UI thread rather than run
            // directly.
            activity.runOnUiThread(new PhoneDetectionRunnable(activity, 3));
        }
    }
}
