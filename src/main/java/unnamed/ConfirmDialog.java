/*
 * Builds an AlertDialog from the shared ConfigHolder view model, so the caller must store the
 * config there before showing the dialog. Clicking a button sends that button's result code back
 * under the config key.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

/**
 * A question with up to three answers (DialogButton). What it shows is the activity's ConfigHolder
 * config (message = title, items = buttons); the pressed button's result goes back as the
 * fragment result "SELECTED_TAG" under the config's key.
 */
public final class ConfirmDialog extends DialogFragment {
    public final String tag = "ConfirmDialog";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Read from the activity-scoped view model, so the config is shared with the screen that
        // set it and outlives a recreation of the dialog.
        ConfigType config = new ViewModelProvider(requireActivity()).get(ConfigHolder.class).config;
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        // Without a config, the dialog has no message and no buttons.
        if (config == null) {
            return builder.create();
        }
        builder.setMessage(config.title);
        List buttons = config.items;
        // The first button is the negative one, the last the positive one, a middle one neutral.
        for (int i = 0; i < buttons.size() && i < 3; i++) {
            DialogButton button = (DialogButton) buttons.get(i);
            DialogInterface.OnClickListener listener = (dialog, which) -> sendResult(config.key, button.result);
            if (i == buttons.size() - 1) {
                builder.setPositiveButton(button.title, listener);
            } else if (i == 0) {
                builder.setNegativeButton(button.title, listener);
            } else {
                builder.setNeutralButton(button.title, listener);
            }
        }
        return builder.create();
    }

    /**
     * The result goes to the parent fragment manager, so the listener for the key has to be
     * registered there.
     */
    private void sendResult(String key, int result) {
        Bundle bundle = new Bundle();
        bundle.putInt("SELECTED_TAG", result);
        getParentFragmentManager().setFragmentResult(key, bundle);
    }
}
