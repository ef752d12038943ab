/*
 * Supplies the dialog for a dialog fragment and passes cancel events to an optional listener.
 * onCreateDialog returns the dialog stored in the public field when one is set. Otherwise it turns
 * off dialog showing and builds one empty AlertDialog from the host context, caching it so later
 * calls reuse the same instance.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class CancelableDialogFragment extends BaseDialogFragment {
    public Dialog dialog = null;
    public DialogInterface.OnCancelListener cancelListener;
    public AlertDialog alertDialog;

    @Override
    public final Dialog onCreateDialog() {
        Dialog dialog = this.dialog;
        if (dialog == null) {
            // no dialog supplied: fall back to an empty alert dialog
            this.setShowsDialog(false);
            if (this.alertDialog == null) {
                Context context = this.getHostContext();
                Checks.checkNotNull(context);
                this.alertDialog = new AlertDialog.Builder(context).create();
            }
            return this.alertDialog;
        }
        return dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        // A null listener makes cancelling a no-op.
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }
    }
}
