/*
 * Carries one progress value to the export dialog's progress view when run on the UI thread.
 */
package unnamed;

import se.dorrizo.FiniteProgressView;

/**
 * Shows the Excel export's progress (0..1) in the export dialog; posted to the UI thread by
 * ReadCallbackApp kind 10.
 */
public final class FloatUpdateRunnable implements Runnable {
    public final ExcelExportDialog dialog;
    public final float progress;

    public FloatUpdateRunnable(ExcelExportDialog dialog, float progress) {
        this.dialog = dialog;
        this.progress = progress;
    }

    @Override
    public final void run() {
        FiniteProgressView view = this.dialog.progressView;
        // progressView is null until the dialog sets it up. In that case throwUninitialized
        // reports it, and the throw null that follows ends run even if that call returns.
        if (view == null) {
            Checks.throwUninitialized("progress");
            throw null;
        }
        // Only the fraction is passed; the text argument is null.
        ProgressStatusView.showProgress(view, null, this.progress, 8);
    }
}
