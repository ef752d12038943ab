/*
 * Handles a click on the update screen. Kind 0 first resets the "already_displayed" preference to
 * false. Every kind then cancels the shared dialog if one is set and finishes the activity.
 */
package unnamed;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import se.dorrizo.UpdateActivityTransparent;

public final class UpdateActionListener implements View.OnClickListener {
    public final  UpdateActivityTransparent activity;
    public final int kind;
    public UpdateActionListener(UpdateActivityTransparent activity, int type) {
        this.kind = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                // Kind 0 requires ElevatorConfig.repo, and without one the click ends in an
                // exception and the activity stays open. The preference is saved with apply(),
                // which writes asynchronously, so finish below does not wait for the write.
                UpdateRepository repo = ElevatorConfig.repo;
                if (repo == null) {
                    Checks.throwNotInitialized("repo");
                    throw null;
                }


                    ((SharedPreferences) repo.preferences).edit().putBoolean("already_displayed", false).apply();

                Dialog dialog = ElevatorConfig.prefsHolder;
                if (dialog != null) {
                    dialog.cancel();

                }
                activity.finish();
                return;

            default:

                dialog = ElevatorConfig.prefsHolder;
                if (dialog != null) {
                    dialog.cancel();

                }
                activity.finish();

        }
    }

}
