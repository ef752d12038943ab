/*
 * A runnable bound to SetSimActivity whose kind chooses one step of phone-number detection. Kind 0
 * shows the detected number and publishes the result. Kind 1 clears the number after a failure.
 * Kind 2 reports a failed start. Any other kind fades in the progress view, with SetSimAction kind
 * 0 as its callback.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.widget.TextView;

import se.dorrizo.SetSimActivity;

// Each kind is one UI step of SetSimActivity's phone number detection.
public final class PhoneDetectionRunnable implements Runnable {
    public final int kind;

    public PhoneDetectionRunnable(SetSimActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    public final SetSimActivity activity;

    @Override
    public final void run() {
        int kind = this.kind;
        SetSimActivity activity = this.activity;
        switch (kind) {
            case 0:
                int temp2 = activity.INITIAL_STATE;
                TextView phoneView = activity.phoneView;
                if (phoneView == null) {
                    Checks.throwUninitialized("phoneTV");
                    throw null;
                }
                // Asterisks in the number become bullet characters only in the text view;
                // simResult.phone keeps its asterisks.
                phoneView.setText(StringsKt.replace(activity.simResult.phone, "*", "\u2022", false));
                activity.getProgressView().hide();
                activity.showStatus(null, null, "Phone number detected.");
                activity.publishResult();
                break;
            case 1:
                // On failure, the phone is set to the empty string and the ICCID view shows a
                // dash. This branch publishes no result.
                activity.simResult.phone = "";
                activity.getIccidView().setText("-");
                activity.getProgressView().hide();
                activity.showStatus(null, null, "Failed to detect phone number.");
                break;
            case 2:
                int temp = activity.INITIAL_STATE;
                activity.showStatus(null, null, "Failed to initiate detection of phone number");
                break;
            default:
                int temp3 = activity.INITIAL_STATE;
                AppUtils.fadeIn(activity.getProgressView(), new SetSimAction(activity, 0));
                break;
        }
    }
}
