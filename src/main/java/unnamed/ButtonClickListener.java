/*
 * Handles a dialog button press by cancelling the dialog, clearing the owner's dialog field and
 * then running the callback. The which value from the constructor selects the branch, not the
 * pressed button.
 */
package unnamed;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class ButtonClickListener implements DialogInterface.OnClickListener {
    public final int which;
    public final BaseActivity owner;
    public final Function0 callback;

    public ButtonClickListener(BaseActivity owner, Function0 callback, int which) {
        this.which = which;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int button) {
        switch(this.which) {
            case 0:
                dialogInterface.cancel();
                this.owner.dialog = null;
                if (this.callback != null) {
                    this.callback.invoke();
                }
                break;
            case 1:
                dialogInterface.cancel();
                this.owner.dialog = null;
                // Unlike the other branches, this one has no null check, so a listener built with
                // which 1 needs a non-null callback.
                this.callback.invoke();
                break;
            default:
                dialogInterface.cancel();
                this.owner.dialog = null;
                if (this.callback != null) {
                    this.callback.invoke();
                }
        }

    }
}
