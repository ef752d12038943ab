/*
 * Lets subclasses build their dialog without the saved-state bundle: the framework's
 * onCreateDialog(Bundle) forwards to the abstract no-argument version. The getters expose the host
 * activity, context and inflater.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's dialog fragments (ExcelExportDialog, SelectionDialogFragment,
 * CancelableDialogFragment): a DialogFragment whose dialog is built by onCreateDialog().
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public abstract Dialog onCreateDialog();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The bundle is dropped, so a subclass cannot restore dialog state from it here.
        return onCreateDialog();
    }

    /** The hosting activity, or null when the fragment is not attached. */
    public final AppCompatActivity getHostActivity() {
        // The cast assumes the host is an AppCompatActivity.
        return (AppCompatActivity) getActivity();
    }

    public final Context getHostContext() {
        return getContext();
    }

    public final LayoutInflater getInflater() {
        return getLayoutInflater();
    }
}
