/*
 * Shows the end of a configuration package run on the main thread: kind 0 reports success, and any
 * other kind asks whether to go on with settings that need a restart. Its dialogs' buttons feed
 * back into the activity, whose applyNext continues the run.
 */
package unnamed;

import android.view.View;

import kotlin.Unit;

import se.dorrizo.ConfigurationApplyActivity;

/**
 * Ends a configuration package run on the main thread:
 * kind 0 all files were written: the progress goes and the user is told;
 * kind 1 settings that take effect only after a restart would change (errorMessage lists them):
 * the user chooses to apply them and restart the lift, or to stop.
 */
public final class UiAction implements Runnable {
    public final ConfigurationApplyActivity activity;
    public final int kind;

    public UiAction(ConfigurationApplyActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ConfigurationApplyActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.progressView.setVisibility(View.GONE);
                activity.showOkDialog(null, "Configuration applied",
                        "The configuration package was applied (" + activity.getApplied().size() + " of " + activity.totalToApply + " files).");
                return;
            default:
                // errorMessage sits directly before "will be applied" with no separator added, so
                // any line break between them must come from its own text.
                activity.showTwoButtonDialog("Restart needed",
                        "Changes made to:\n" + activity.errorMessage + "will be applied after restart of the lift. Please choose how to proceed.",
                        "Apply and restart", () -> {
                            // The list is emptied and restartNeeded set before applyNext, so the
                            // rest of the run goes on knowing the restart is accepted.
                            activity.errorMessage = "";
                            activity.restartNeeded = true;
                            activity.applyNext();
                            return Unit.INSTANCE;
                        }, "Cancel", () -> {
                            // Cancel only hides the progress; nothing more is applied.
                            activity.progressView.setVisibility(View.GONE);
                            return Unit.INSTANCE;
                        });
                return;
        }
    }
}
