/*
 * Shows the SIM screen's phone-number progress as the share of allowed status polls used so far.
 * The share is computed in float, so 3 polls out of 10 gives 0.3 instead of the 0 that integer
 * division would give.
 */
package unnamed;

import se.dorrizo.SetSimActivity;

/**
 * UI step of the SIM screen's status polling: shows "Detecting phone number" with the share of
 * the allowed polls used so far. The kind is the call site's number (7).
 */
public final class MultiRunnable implements Runnable {
    public final SetSimActivity activity;
    public final int attempts;
    public final int kind;

    public MultiRunnable(SetSimActivity activity, int attempts, int kind) {
        this.activity = activity;
        this.attempts = attempts;
        this.kind = kind;
    }

    @Override
    public final void run() {
        SetSimActivity activity = this.activity;
        float share = this.attempts / (float) activity.completionThreshold;
        activity.getProgressView().show("Detecting phone number", Float.valueOf(share), false, false);
    }
}
