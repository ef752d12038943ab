/*
 * Handles two kinds of activity result for a settings host, picked by the index given at
 * construction. Index 0 reads a hex string from the result data and decodes it into the current
 * parameter fragment's values. Any other index refreshes that fragment's save button and then asks
 * it to reload. Both branches act only when the host's fragment is a ParameterFragment.
 */
package unnamed;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.List;

public final class ReceiverCallback implements ActivityResultCallback {
    public final int index;
    public final SettingsHostActivity owner;

    public ReceiverCallback(SettingsHostActivity owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onActivityResult(Object rawValue) {
        int index = this.index;

        ParameterFragment host = null;
        SettingsHostActivity owner = this.owner;

        switch (index) {
            case 0: {
                ActivityResult result = (ActivityResult) rawValue;

                Intent intent = result.getData();

                // Nothing happens if there is no data intent, no extra under owner.resultKey, or
                // the content fragment is not a ParameterFragment.
                if (intent != null) {
                    String scanResult = intent.getStringExtra(owner.resultKey);

                    if (scanResult != null) {
                        SettingsFragment attachedFragment = owner.fragmentHost;
                        ParameterFragment variableFragment = null;

                        if (attachedFragment instanceof ParameterFragment) {
                            variableFragment = (ParameterFragment) attachedFragment;
                        }

                        if (variableFragment != null) {
                            // The extra is parsed as hex into a byte list. The schema's codec then
                            // decodes it into the model's values using the schema's settings, and
                            // the adapter is told every row may have changed.
                            List byteList = AppUtils2.hexToBytes(scanResult);

                            WidgetModel model = variableFragment.getParams();
                            model.schema.codec.decode(model.schema.settings, model.values, byteList);
                            variableFragment.getParameterAdapter().notifyDataSetChanged();
                        }
                    }
                }

                break;
            }
            default: {
                ActivityResult result = (ActivityResult) rawValue;

                SettingsFragment firstFragment = owner.fragmentHost;
                ParameterFragment parameterFragment = null;

                // Both steps run only for a ParameterFragment. The save button state is always
                // updated before the reload.
                if (firstFragment instanceof ParameterFragment) {
                    parameterFragment = (ParameterFragment) firstFragment;
                }

                if (parameterFragment != null) {
                    parameterFragment.updateSaveButtonState();
                }

                // The host's fragment is read a second time instead of reusing the first cast, so
                // the reload targets whatever fragment is attached after updateSaveButtonState
                // returns.
                SettingsFragment secondFragment = owner.fragmentHost;

                if (secondFragment instanceof ParameterFragment) {
                    host = (ParameterFragment) secondFragment;
                }

                if (host != null) {
                    host.refreshLater();
                }

                break;
            }
        }
    }
}
