/*
 * Lists the titles of the activity-scoped ConfigHolder's options and reports the tapped option's
 * result code through the parent fragment manager under config.key. A caller must listen on that
 * key to receive the choice.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

/**
 * The "Share as" choice of the log screen: shows the activity's ConfigHolder config (title, items
 * = ShareOptions) as a list; the chosen option's result goes back as the fragment result
 * "SELECTED_TAG" under the config's key (LogFileTabListener: 1 share the log file, 2 Excel).
 */
public final class ShareDialog extends DialogFragment {
    public final String TAG = "ShareDialog";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ConfigType config = new ViewModelProvider(requireActivity()).get(ConfigHolder.class).config;
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        // Without a config the dialog opens with no title, no items and no Cancel button.
        if (config == null) {
            return builder.create();
        }
        builder.setTitle(config.title);
        final List options = config.items;
        String[] titles = new String[options.size()];
        // The titles keep the options' order, so the click's which index picks the matching
        // option.
        for (int i = 0; i < titles.length; i++) {
            titles[i] = ((ShareOption) options.get(i)).title;
        }
        builder.setItems(titles, (dialog, which) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("SELECTED_TAG", ((ShareOption) options.get(which)).result);
            getParentFragmentManager().setFragmentResult(config.key, bundle);
        });
        // Cancel only closes the dialog and sends no fragment result.
        builder.setNegativeButton("Cancel", null);
        return builder.create();
    }
}
