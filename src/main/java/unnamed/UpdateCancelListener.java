/*
 * When a dialog is cancelled, clears the shared static ElevatorConfig.prefsHolder if it refers to
 * that same dialog; a different dialog stored there is left in place.
 */
package unnamed;

import android.content.DialogInterface;

/** Forgets the update dialog once it is cancelled, so no one cancels it a second time. */
public final class UpdateCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public final void onCancel(DialogInterface dialog) {
        if (ElevatorConfig.prefsHolder == dialog) {
            ElevatorConfig.prefsHolder = null;
        }
    }
}
