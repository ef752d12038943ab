/*
 * Builds the intent for its kind and starts it through the activity's resultLauncher, so the
 * activity, not this listener, handles what the opened screen returns.
 */
package unnamed;

import android.content.Intent;

import kotlin.Unit;

import se.dorrizo.AddElevatorActivity;
import se.dorrizo.NearbyELevatorActivity;
import se.dorrizo.SearchElevatorActivity;
import se.dorrizo.SelectElevatorActivity;

/**
 * The options of the identify-lift screen: kind 0 nearby lifts (around the location it was
 * given), 1 search for a lift, 2 add a new lift. Each opens through the screen's result launcher,
 * whose callback closes the screen when a lift was identified.
 */
public final class OptionClickListener implements ActionCallback {
    public final SelectElevatorActivity activity;
    public final int kind;

    public OptionClickListener(SelectElevatorActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        SelectElevatorActivity activity = this.activity;
        Intent intent;
        switch (this.kind) {
            case 0:
                // The location is whatever elevatorLocation holds when the option runs, not when
                // the listener was built.
                intent = new Intent(activity, NearbyELevatorActivity.class).putExtra("location", activity.elevatorLocation);
                break;
            case 1:
                intent = new Intent(activity, SearchElevatorActivity.class);
                break;
            // Every kind other than 0 and 1 opens the add screen, with isAddMode set to true.
            default:
                intent = new Intent(activity, AddElevatorActivity.class).putExtra("isAddMode", true);
                break;
        }
        activity.resultLauncher.launch(intent);
        return Unit.INSTANCE;
    }
}
