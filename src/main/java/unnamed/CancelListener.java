/*
 * One object with two roles: as a dialog click listener it closes an input dialog, and as a
 * Function0 it closes the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A cancel action. Kind 0 is the Cancel button of BaseActivity's input dialog: it hides the
 * keyboard and cancels the dialog. Other kinds are a Cancel action of a progress view that gives
 * up on the screen's work by closing the screen.
 */
public final class CancelListener implements DialogInterface.OnClickListener, Function0 {
    public final Activity activity;
    public final int kind;

    public CancelListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only a BaseActivity has a keyboard and a dialog field to clear; for other activities the
        // dialog is just cancelled.
        if (this.activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) this.activity;
            baseActivity.hideKeyboard();
            // The stored dialog is cleared only when it is this dialog, so a newer dialog kept in
            // the field is not lost.
            if (baseActivity.dialog == dialog) {
                baseActivity.dialog = null;
            }
        }
        dialog.cancel();
    }

    @Override
    public final Object invoke() {
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
