package unnamed;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

/**
 * A button of one of BaseActivity's dialogs: kind 0 is the OK of a message dialog, 1 the
 * positive and 2 the negative button of a two-button dialog. Each closes the dialog and then runs
 * its action, when there is one.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final BaseActivity activity;
    public final Function0 action;
    public final int kind;

    public DialogButtonListener(BaseActivity activity, Function0 action, int kind) {
        this.activity = activity;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (this.activity.dialog == dialog) {
            this.activity.dialog = null;
        }
        if (this.action != null) {
            this.action.invoke();
        }
    }
}
