/*
 * Shows a non-cancellable dialog whose two buttons decide whether the app continues. Accept
 * records the agreement version in shared preferences and starts scanning when the host is
 * MainActivity; Decline finishes the hosting activity.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import se.dorrizo.MainActivity;
import se.dorrizo.PSD;

/**
 * Asks the user to accept the end user license agreement before the app is used. Accepting
 * stores the agreement's version (prefs "eula", key "kEulaVersion") and starts the device scan;
 * declining closes the app's start screen.
 */
public final class EulaDialog extends DialogFragment {
    public final String dialogTag = "EulaDialog";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back presses and outside taps do not dismiss the dialog, so the user must pick one of
        // the two buttons.
        setCancelable(false);
        return new AlertDialog.Builder(requireContext())
                .setTitle("End user license agreement")
                .setMessage("Please read and accept the end user license agreement (version "
                        + SettingsCatalog.eulaDate + ") to use this app.")
                .setPositiveButton("Accept", (DialogInterface dialog, int which) -> accept())
                .setNegativeButton("Decline", (DialogInterface dialog, int which) -> requireActivity().finish())
                .create();
    }

    private void accept() {
        // Mode 0 is MODE_PRIVATE. apply writes in the background, so the value is visible to this
        // process at once, even before it reaches storage.
        PSD.instance.getSharedPreferences("eula", 0).edit().putString("kEulaVersion", SettingsCatalog.eulaDate).apply();
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).startBleScan(false);
        }
    }
}
