/*
 * Runs one AddElevatorActivity action chosen by an index fixed at construction, and returns Unit.
 * The actions open the SIM and location screens through the activity's two result launchers, save
 * the lift, re-enable the save button, close the screen, or send a lift update. Index 1 saves
 * directly. Index 5 saves only when not in add mode or when the trimmed manufacturer text is
 * empty; otherwise it first opens a search dialog.
 */
package unnamed;

import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import se.dorrizo.AddElevatorActivity;
import se.dorrizo.SetLocationActivity;
import se.dorrizo.SetSimActivity;

public final class AddElevatorActions implements ActionCallback {
    /**
     * Indexes 0 to 6 have their own cases. Any other value falls to default and sends a lift
     * update with true.
     */
    public final int actionIndex;
    public final AddElevatorActivity activity;

    public AddElevatorActions(final AddElevatorActivity addElevatorActivity, final int actionIndex) {
        this.actionIndex = actionIndex;
        this.activity = addElevatorActivity;
    }

    @Override
    public final Object invoke() {
        final int n = this.actionIndex;
        final Unit instance = Unit.INSTANCE;
        final AddElevatorActivity activity = this.activity;
        switch (n) {
            default: {
                // The default branch and index 6 differ only in the flag passed to sendLiftUpdate.
                activity.sendLiftUpdate(true);
                return instance;
            }
            case 6: {
                activity.sendLiftUpdate(false);
                return instance;
            }
            case 5: {
                final EditText editText = activity.manufacturerEdit;
                if (editText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("manufacturerEdit");
                    // throwUninitializedPropertyAccessException is expected to throw for an uninitialized view, so this throw is not
                    // reached in practice.
                    throw null;
                }
                // Surrounding whitespace is trimmed, so input of only spaces counts as empty and
                // goes straight to saveLift.
                final String string = StringsKt.trim((CharSequence) editText.getText().toString()).toString();
                // In add mode with text present, a manufacturerNumber search is shown instead of
                // saving. Its two listeners are ChallengeListener kinds 0 and 1 on the same
                // activity.
                if (activity.addMode && string.length() > 0) {
                    final String key = "manufacturerNumber";
                    final String preset = string;
                    final ChallengeListener yesListener = new ChallengeListener(activity, 0);
                    final ChallengeListener noListener = new ChallengeListener(activity, 1);
                    ChallengeDialogs.search(key, preset, yesListener, noListener);
                    return instance;
                }
                activity.saveLift();
                return instance;
            }
            case 4: {
                activity.finish();
                return instance;
            }
            case 3: {
                final Intent intent = new Intent(activity, SetLocationActivity.class);
                // Passes the last known position so the location screen can start from it.
                intent.putExtra("elevatorPos", activity.lastLocation);
                activity.secondResultLauncher.launch(intent);
                return instance;
            }
            case 2: {
                // The save button is only switched back to Enabled here. An unset button throws
                // instead.
                final ProgressButton saveButton = activity.saveButton;
                if (saveButton != null) {
                    saveButton.setState(ButtonState.Enabled);
                    return instance;
                }
                Intrinsics.throwUninitializedPropertyAccessException("saveButton");
                throw null;
            }
            case 1: {
                activity.saveLift();
                return instance;
            }
            case 0: {
                // The currently shown masked phone and ICCID texts are passed along. Either view
                // being unset throws before anything launches.
                final Intent intent2 = new Intent(activity, (Class<?>)SetSimActivity.class);
                final TextView simPhoneMasked = activity.simPhoneMasked;
                if (simPhoneMasked == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("simPhoneMasked");
                    throw null;
                }
                intent2.putExtra("maskedPhone", simPhoneMasked.getText());
                final TextView simICCIDMasked = activity.simICCIDMasked;
                if (simICCIDMasked == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("simICCIDMasked");
                    throw null;
                }
                intent2.putExtra("maskedICCID", simICCIDMasked.getText());
                // Uses the first launcher; the location screen uses the second, so results from
                // the two screens arrive separately.
                activity.firstResultLauncher.launch(intent2);
                return instance;
            }
        }
    }
}
