package unnamed;

import android.content.Intent;

import java.util.List;

/**
 * index selects the behaviour. 0 loads a scanned hex string into the parameter editor. Any other
 * value updates the save button and then dispatches start.
 */
public final class ReceiverCallback implements ResultCallback {
    public final int index;
    public final SettingsHostActivity owner;

    public ReceiverCallback(SettingsHostActivity owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void handleBooleanResult(Object rawValue) {
        int index = this.index;

        ParameterFragmentHost host = null;
        SettingsHostActivity owner = this.owner;

        switch (index) {
            case 0: {
                ActivityResultData result = (ActivityResultData) rawValue;

                Intent intent = result.data;

                // Nothing happens if there is no data intent, no extra under owner.resultKey, or
                // the content fragment is not a ParameterFragmentHost.
                if (intent != null) {
                    String scanResult = intent.getStringExtra(owner.resultKey);

                    if (scanResult != null) {
                        SettingsFragment attachedFragment = owner.contentFragment;
                        ParameterFragmentHost variableFragment = null;

                        if (attachedFragment instanceof ParameterFragmentHost) {
                            variableFragment = (ParameterFragmentHost) attachedFragment;
                        }

                        if (variableFragment != null) {
                            // The scan text is parsed as hex into bytes and written to the editor.
                            // The list is then refreshed to show the new values.
                            List byteList = AppUtils2.hexToBytes(scanResult);

                            variableFragment.getValueEditor().setValues(byteList);
                            variableFragment.getValueList().refresh();
                        }
                    }
                }

                break;
            }
            default: {
                ActivityResultData result = (ActivityResultData) rawValue;

                SettingsFragment firstFragment = owner.contentFragment;
                ParameterFragment parameterFragment = null;

                // Both steps run only for a ParameterFragmentHost. The save button state is always
                // updated before dispatchStart.
                if (firstFragment instanceof ParameterFragmentHost) {
                    parameterFragment = (ParameterFragmentHost) firstFragment;
                }

                if (parameterFragment != null) {
                    parameterFragment.updateSaveButtonState();
                }

                SettingsFragment secondFragment = owner.contentFragment;

                if (secondFragment instanceof ParameterFragmentHost) {
                    host = (ParameterFragmentHost) secondFragment;
                }

                if (host != null) {
                    host.dispatchStart();
                }

                break;
            }
        }
    }
}
