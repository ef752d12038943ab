/*
 * Runs on the main thread after the parameter file was read. It hides the spinner, keeps the bytes
 * only when there was no error, and then has the screen redraw its configuration views from them.
 */
package unnamed;

import android.view.View;

import java.util.List;

import se.dorrizo.FrequencyConfigurationActivity;
import se.dorrizo.ProgressView;

/**
 * Delivers the read of the lift's frequency parameter file to its screen on the main thread: the
 * spinner goes, the bytes (null when the read failed) become the shown configuration.
 */
public final class FrequencyReadTask implements Runnable {
    public final FrequencyConfigurationActivity activity;
    public final ErrorInfo error;
    public final List bytes;

    public FrequencyReadTask(FrequencyConfigurationActivity activity, ErrorInfo error, List bytes) {
        this.activity = activity;
        this.error = error;
        this.bytes = bytes;
    }

    @Override
    public void run() {
        ProgressView progressView = this.activity.loadingProgressView;
        // When there is no spinner the step is skipped, and the bytes are still stored and the
        // views still redrawn.
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
        // Any error discards the bytes, even if some were delivered, so updateConfigurationViews
        // always sees null after a failed read.
        this.activity.configBytes = this.error == null ? this.bytes : null;
        this.activity.updateConfigurationViews();
    }
}
