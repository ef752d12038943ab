/*
 * A dialog button handler that runs the closing steps in a fixed order and passes the text to the
 * Function1 last.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import kotlin.jvm.functions.Function1;

/**
 * The OK button of BaseActivity's text input dialog: hides the keyboard, closes the dialog and
 * passes the entered text to the action.
 */
public final class InputConfirmListener implements DialogInterface.OnClickListener {
    public final BaseActivity activity;
    public final Function1 action;
    public final EditText editText;
    public final int kind;

    public InputConfirmListener(BaseActivity activity, Function1 action, EditText editText, int kind) {
        this.activity = activity;
        this.action = action;
        this.editText = editText;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.hideKeyboard();
        dialog.dismiss();
        // The activity's dialog reference is cleared only while it still points at this dialog, so
        // a newer dialog opened in the meantime is kept.
        if (this.activity.dialog == dialog) {
            this.activity.dialog = null;
        }
        this.action.invoke(this.editText.getText().toString());
    }
}
