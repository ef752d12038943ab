/*
 * A static helper with no state. The dialog lists two items and maps the tapped index to a
 * Boolean: index 1 gives true and index 0 gives false. Cancel calls nothing, so onChoice runs only
 * when an item is picked.
 */
package unnamed;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function1;

/** Dialogs of the log screen. */
public final class DialogUtils {
    private DialogUtils() {
    }

    /**
     * The summary filter of the log tabs: the summaries count all events, or only those that pass
     * the log's event filter. The choice goes to onChoice as a Boolean (true = filtered).
     */
    public static void show(Activity activity, Function1 onChoice) {
        // A finishing activity gets no dialog and onChoice is never called, since showing a dialog
        // on it could fail.
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Summary")
                .setItems(new String[]{"All events", "Filtered events"},
                        (dialog, which) -> onChoice.invoke(Boolean.valueOf(which == 1)))
                .setNegativeButton("Cancel", null)
                .show();
    }
}
