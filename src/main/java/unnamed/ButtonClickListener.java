package unnamed;

import android.content.DialogInterface;

/**
 * Every branch cancels the dialog and clears the owner's dialog reference before it runs the
 * callback.
 */
public final class ButtonClickListener implements DialogInterface.OnClickListener {
    public final int which;
    public final BaseActivity owner;
    public final ActionCallback callback;

    public ButtonClickListener(BaseActivity owner, ActionCallback callback, int which) {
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
                    this.callback.onAction();
                }
                break;
            case 1:
                dialogInterface.cancel();
                this.owner.dialog = null;
                // Case 1 calls the callback with no null check, so it needs a non-null callback.
                this.callback.onAction();
                break;
            default:
                dialogInterface.cancel();
                this.owner.dialog = null;
                if (this.callback != null) {
                    this.callback.onAction();
                }
        }

    }
}
