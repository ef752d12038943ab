/*
 * Opens an OK dialog titled "Install failed" with the error's message text, so it must run on the
 * UI thread.
 */
package unnamed;

import se.dorrizo.FrequencyConfigurationActivity;

/** Tells the user that installing a frequency configuration failed, and why. */
public final class FrequencyErrorRunnable implements Runnable {
    public final FrequencyConfigurationActivity activity;
    public final ErrorInfo error;

    public FrequencyErrorRunnable(FrequencyConfigurationActivity activity, ErrorInfo error) {
        this.activity = activity;
        this.error = error;
    }

    @Override
    public final void run() {
        this.activity.showOkDialog(null, "Install failed", this.error.message);
    }
}
