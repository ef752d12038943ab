/*
 * Handles key presses on the update dialog; any key other than back returns false, so the dialog
 * treats it as if no listener had acted.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import se.dorrizo.UpdateActivityTransparent;

/**
 * The back key on the update dialog: a mandatory release cannot be dismissed, so the key is
 * swallowed; otherwise the dialog is cancelled and the update screen closes.
 */
public final class UpdateKeyListener implements DialogInterface.OnKeyListener {
    public final UpdateRelease release;
    public final UpdateActivityTransparent activity;

    public UpdateKeyListener(UpdateRelease release, UpdateActivityTransparent activity) {
        this.release = release;
        this.activity = activity;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        // Only the key's release acts, so one press cancels the dialog once; the down event, and
        // every back press on a mandatory release, are still consumed by returning true.
        if (event.getAction() == KeyEvent.ACTION_UP && !this.release.mandatory) {
            dialog.cancel();
            this.activity.finish();
        }
        return true;
    }
}
