/*
 * Menu action for the elevator screen: kind picks which screen to start from the elevator
 * activity, and invoke returns Unit. Kind 0 opens the log file tab in live mode, with a motion
 * guard for two product lines. Kinds 1 to 4 open the settings, nodes, elevator setup and action
 * list screens. Any other value, negatives included, opens the remote device screen with
 * deviceType 1.
 */
package unnamed;

import kotlin.Unit;

import android.content.Intent;

import se.dorrizo.ActionItemListActivity;
import se.dorrizo.ElevatorActivity;
import se.dorrizo.ElevatorSetupActivity;
import se.dorrizo.LogFileTabActivity;
import se.dorrizo.NodesActivity;
import se.dorrizo.RemoteDeviceSlaveActivity;
import se.dorrizo.SettingsItemListActivity;

public final class MenuItemAction implements ActionCallback {
    public final int kind;
    public final ElevatorActivity activity;

    public MenuItemAction(ElevatorActivity elevatorActivity, int i) {
        this.kind = i;
        this.activity = elevatorActivity;
    }

    @Override // unnamed.ActionCallback
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        ElevatorActivity elevatorActivity = this.activity;
        switch (i) {
            case 0:
                ProductLine productLine = AppConfig.MAIN_PRODUCT_LINE;
                // Cibes and thelift lifts must be standing still before the live log is read
                if (productLine == ProductLine.Cibes || productLine == ProductLine.thelift) {
                    SessionState.INSTANCE.getClass();
                    // connectionStatus is shared session state; a null status skips the check and
                    // the log opens.
                    SystemOutStatus cibesStatus = SessionState.connectionStatus;
                    // Example: speed 3 shows the dialog and returns without starting anything;
                    // speed 0 falls through to the launch.
                    if (cibesStatus != null && cibesStatus.speed != 0) {
                        elevatorActivity.showOkDialog(null, "The lift is moving", "Reading the log while the lift is in motion is disabled.\n\nPlease end the trip and try again.");
                        return unit;
                    }
                }
                // Other product lines reach this launch directly, with no speed check; "isLive" is
                // set true only on this path.
                elevatorActivity.startActivity(new Intent(elevatorActivity, LogFileTabActivity.class).putExtra("isLive", true), null);
                return unit;
            case 1:
                elevatorActivity.startActivity(new Intent(elevatorActivity, SettingsItemListActivity.class), null);
                return unit;
            case 2:
                elevatorActivity.startActivity(new Intent(elevatorActivity, NodesActivity.class), null);
                return unit;
            case 3:
                elevatorActivity.startActivity(new Intent(elevatorActivity, ElevatorSetupActivity.class), null);
                return unit;
            case 4:
                elevatorActivity.startActivity(new Intent(elevatorActivity, ActionItemListActivity.class), null);
                return unit;
            default:
                // The integer extra 1 is the only difference a receiver can see from other
                // launches of this screen.
                elevatorActivity.startActivity(new Intent(elevatorActivity, RemoteDeviceSlaveActivity.class).putExtra("deviceType", 1), null);
                return unit;
        }
    }
}
