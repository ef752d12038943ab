/*
 * Runnable that hands the outcome of a frequency configuration operation back to
 * FrequencyConfigurationActivity, re-enabling a button, refreshing the configuration views and
 * showing a dialog. Which case runs is fixed by the constructor used: the two-argument form sets
 * mode 1 for a failed update, and the three-argument form sets mode 0 for an installation result.
 */
package unnamed;

import se.dorrizo.FrequencyConfigurationActivity;

public final class ConfigResultRunnable implements Runnable
{
    public final int mode;
    public final ErrorInfo result;
    public final FrequencyConfigurationActivity activity;

    @Override
    public final void run() {
        // Mode 1 has no case of its own, so it lands in default. That branch reads result.message,
        // so it expects a non-null result.
        switch (this.mode) {
            default: {
                this.activity.getFcButton.setState(ButtonState.Enabled);
                this.activity.updateConfigurationViews();
                this.activity.showOkDialog(null, null, "Failed to update frequency configurations: " + this.result.message);
                return;
            }
            case 0: {
                final int default_CODE = FrequencyConfigurationActivity.DEFAULT_CODE;
                this.activity.updateConfigurationViews();
                this.activity.saveButton.setState(ButtonState.Enabled);
                // In mode 0 a null result is what marks the installation as successful, so callers
                // pass null on success.
                if (this.result != null) {
                    this.activity.showOkDialog(null, null, "Failed to install configuration. " + this.result.message);
                }
                else {
                    this.activity.showOkDialog(null, null, "Installation completed successfully.");
                }
            }
        }
    }

    /**
     * Selects the default branch of run(), which reports a failed configuration update.
     */
    public ConfigResultRunnable(final FrequencyConfigurationActivity activity, final ErrorInfo result) {
        this.mode = 1;
        this.activity = activity;
        this.result = result;
    }

    public ConfigResultRunnable(final FrequencyConfigurationActivity activity, final ErrorInfo result, final ProgressButton progressButton) {
        this.mode = 0;
        this.activity = activity;
        this.result = result;
    }
}
