/*
 * Applies what the SIM and location picker screens return to the add/edit lift screen's fields,
 * then redraws the screen from them. The kind passed to the constructor picks the SIM branch (0)
 * or the location branch (any other value). Both branches first check that the result is OK and
 * carries an intent.
 */
package unnamed;

import android.content.Intent;
import android.location.Location;
import android.os.Build;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import kotlin.text.StringsKt;

import se.dorrizo.AddElevatorActivity;

/**
 * The results of the screens the add/edit lift screen starts (RESULT_OK only; -1):
 * kind 0 SetSimActivity ("resultSim", a SimInfo): the SIM's phone and ICCID are kept for the save
 * and shown masked as the screen shows them; kind 1 SetLocationActivity ("resultPos", a Location,
 * null once the user removed it): the lift's new position. The screen is then refreshed.
 */
public final class AddElevatorResult implements ActivityResultCallback<ActivityResult> {
    public final AddElevatorActivity activity;
    public final int kind;

    public AddElevatorResult(AddElevatorActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        Intent data = result.getData();
        if (result.getResultCode() != -1 || data == null) {
            return;
        }
        AddElevatorActivity activity = this.activity;
        if (this.kind == 0) {
            // From API 33 the typed extra is read through a helper, while older versions use the
            // untyped call; any value that is not a SimInfo is dropped.
            Object extra = Build.VERSION.SDK_INT >= 33 ? IntentExtras.getResultSimExtra(data) : data.getSerializableExtra("resultSim");
            if (!(extra instanceof SimInfo)) {
                return;
            }
            SimInfo sim = (SimInfo) extra;
            // saveLift sends SimTokenDto(simPhone, simIccid), i.e. (iccid, token): the card's ICCID
            // and the number the server found for it.
            activity.simPhone = sim.iccid;
            activity.simIccid = sim.phone;
            // The masked views may not be bound yet, so each one is updated only when present; the
            // stored fields are set either way.
            if (activity.simPhoneMasked != null) {
                activity.simPhoneMasked.setText(masked(sim.phone));
            }
            if (activity.simICCIDMasked != null) {
                activity.simICCIDMasked.setText(masked(sim.iccid));
            }
        } else {
            Object extra = Build.VERSION.SDK_INT >= 33 ? IntentExtras.getResultPosition(data) : data.getParcelableExtra("resultPos");
            // A null extra is stored as null, which clears the lift's position.
            activity.lastLocation = (Location) extra;
        }
        // Runs after either branch, so the screen is redrawn from the fields just set.
        activity.refreshUi();
    }

    /** As onCreate shows the stored values: "-" for none, asterisks as bullets. */
    private static String masked(String value) {
        if (value == null || value.length() == 0) {
            return "-";
        }
        // Only asterisks are replaced; for example "12**34" becomes "12••34".
        return StringsKt.replace(value, "*", "\u2022", false);
    }
}
