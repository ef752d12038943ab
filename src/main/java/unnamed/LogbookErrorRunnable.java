/*
 * Reports a failed logbook operation on the logbook screen, with the mode chosen at construction.
 * Modes 0, 1 and 2 pass showError a fixed title for adding, updating or deleting a post plus the
 * error's message. Any other mode hides the progress view and shows the inline error view.
 */
package unnamed;

import android.view.View;

import se.dorrizo.ErrorView;
import se.dorrizo.LogbookActivity;

public final class LogbookErrorRunnable implements Runnable {
    public final int mode;
    public final LogbookActivity activity;
    public final ErrorInfo result;

    public LogbookErrorRunnable(LogbookActivity logbookActivity, ErrorInfo errorInfo, int i) {
        this.mode = i;
        this.activity = logbookActivity;
        this.result = errorInfo;
    }

    @Override
    public final void run() {
        int i = mode;
        ErrorInfo errorInfo = result;
        LogbookActivity logbookActivity = activity;

        switch (i) {
            case 0:
                logbookActivity.showError(null, "Failed to add post", errorInfo.message);
                break;
            case 1:
                logbookActivity.showError(null, "Failed to update post", errorInfo.message);
                break;
            case 2:
                logbookActivity.showError(null, "Failed to delete post", errorInfo.message);
                break;
            default:
                View progressView = logbookActivity.progressView;
                // Both views must be set on the activity before this runs; a null view is reported
                // through Checks.throwUninitialized with the field's name.
                if (progressView == null) {
                    Checks.throwUninitialized("progressView");
                    throw null;
                }
                progressView.setVisibility(View.GONE);

                ErrorView errorView = logbookActivity.errorView;
                if (errorView == null) {
                    Checks.throwUninitialized("errorView");
                    throw null;
                }
                // The text is set before the view is made visible, so the view appears with its
                // message already in place.
                errorView.setError("Failed to load logbook data", errorInfo.message);
                errorView.setVisibility(View.VISIBLE);
                break;
        }
    }
}
