/*
 * Opens the screen chosen by an integer kind from the list activity: invoke builds an explicit
 * Intent for that kind, starts it from the stored activity and returns Unit as the callback
 * contract requires.
 */
package unnamed;

import android.content.Intent;

import kotlin.Unit;

import se.dorrizo.ActionItemListActivity;
import se.dorrizo.InstallationModeSwitchActivity;
import se.dorrizo.ManualModeActivity;
import se.dorrizo.RemoteDeviceSlaveActivity;
import se.dorrizo.ResetActivity;
import se.dorrizo.ShaftMeasureActivity;

/**
 * The rows of the ACTIONS list: kind 0 reset, 1 shaft measure, 2 manual drive, 3 installation
 * mode switch, 4 remote user (deviceType 1, a lift).
 */
public final class ActionClickHandler implements ActionCallback {
    public final ActionItemListActivity activity;
    public final int kind;

    /**
     * Kind is stored as given with no range check and is read only when invoke runs.
     */
    public ActionClickHandler(ActionItemListActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        ActionItemListActivity activity = this.activity;
        Intent intent;
        switch (this.kind) {
            case 0:
                intent = new Intent(activity, ResetActivity.class);
                break;
            case 1:
                intent = new Intent(activity, ShaftMeasureActivity.class);
                break;
            case 2:
                intent = new Intent(activity, ManualModeActivity.class);
                break;
            case 3:
                intent = new Intent(activity, InstallationModeSwitchActivity.class);
                break;
            // Every kind other than 0 to 3 lands here, so an out-of-range kind such as 7 also
            // opens the remote-device screen with deviceType 1 rather than failing.
            default:
                intent = new Intent(activity, RemoteDeviceSlaveActivity.class).putExtra("deviceType", 1);
                break;
        }
        activity.startActivity(intent);
        return Unit.INSTANCE;
    }
}
