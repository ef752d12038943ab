package unnamed;

import se.dorrizo.ProgramActivity;

/**
 * Shows a programming progress report on the node install screen (posted to the UI thread): the
 * phase text with the programmed fraction while programming, and the end of the install
 * (success or the error) when the phase is Finished.
 */
public final class ProgressUpdateRunnable implements Runnable {
    public final ProgressUpdate update;
    public final ProgramActivity activity;

    public ProgressUpdateRunnable(ProgressUpdate update, ProgramActivity activity) {
        this.update = update;
        this.activity = activity;
    }

    @Override
    public final void run() {
        ProgressUpdate update = this.update;
        if (update.phase == ProgressPhase.Finished) {
            this.activity.finishProgramming(update.error);
            return;
        }
        String text;
        Float fraction = null;
        switch (update.phase) {
            case Preparing:
                text = "Preparing";
                break;
            case Stopping:
                text = "Stopping application";
                break;
            case Erasing:
                text = "Erasing";
                break;
            default:
                text = "Programming";
                fraction = update.fraction;
                break;
        }
        this.activity.progView.show(text, fraction, false, false);
    }
}
