/*
 * Runs on the SIM screen to copy the phone number stored in activity.simResult into the phone
 * field, reading it when the runnable runs rather than when it is created.
 */
package unnamed;

import kotlin.text.StringsKt;

import se.dorrizo.SetSimActivity;

/**
 * Kind 3: after SimSendCallback stored the number the phone reported, the SIM screen's phone field
 * shows it (masked characters as bullets, as PhoneDetectionRunnable does); an empty number leaves
 * the field as it is.
 */
public final class SimUiRunnable implements Runnable {
    public final SetSimActivity activity;
    public final int kind;

    public SimUiRunnable(SetSimActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        String phone = this.activity.simResult.phone;
        // A null number or a phone field that is not yet set up also leaves the screen unchanged.
        if (phone != null && !phone.isEmpty() && this.activity.phoneView != null) {
            // Each "*" becomes a bullet, so "12**56" shows as "12••56".
            this.activity.phoneView.setText(StringsKt.replace(phone, "*", "\u2022", false));
        }
    }
}
