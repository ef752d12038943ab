/*
 * Runs one main-menu action, chosen by an integer code, against a MainActivity. Codes 0, 1, 2, 5,
 * 6 and every other value outside 0 to 6 request a device search and then start a specific screen.
 * Code 3 restarts a BLE scan, clears the list selection and clears navigationPending. Code 4 only
 * clears the selection and refreshes the list. Every branch returns Unit.INSTANCE.
 */
package unnamed;

import android.content.Intent;

import kotlin.Unit;

import se.dorrizo.ConfigurationListActivity;
import se.dorrizo.FirmwareActivity;
import se.dorrizo.FleetActivity;
import se.dorrizo.FrequencyConfigurationsActivity;
import se.dorrizo.LogfilesActivity;
import se.dorrizo.MainActivity;
import se.dorrizo.RemoteDeviceMasterActivity;

public final class MenuNavigator implements ActionCallback {
    public final MainActivity activity;
    /**
     * Selects the branch in invoke; any value other than 0 to 6, including negatives, opens the
     * remote device master screen.
     */
    public final int action;

    public MenuNavigator(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        MainActivity mainActivity = this.activity;
        Unit unit = Unit.INSTANCE;
        switch (this.action) {
            case 0: {
                int trigger = MainActivity.INIT_TRIGGER;
                // The device search is requested before the new screen is started, in each
                // screen-opening branch.
                mainActivity.requestDeviceSearch();
                mainActivity.startActivity(new Intent(mainActivity, LogfilesActivity.class));
                return unit;
            }
            case 1: {
                int trigger = MainActivity.INIT_TRIGGER;
                mainActivity.requestDeviceSearch();
                mainActivity.startActivity(new Intent(mainActivity, FleetActivity.class));
                return unit;
            }
            case 2: {
                int trigger = MainActivity.INIT_TRIGGER;
                mainActivity.requestDeviceSearch();
                new FrequencyConfigurationsActivity();
                mainActivity.startActivity(new Intent(mainActivity, FrequencyConfigurationsActivity.class));
                return unit;
            }
            case 3: {
                int trigger = MainActivity.INIT_TRIGGER;
                mainActivity.startBleScan(false);
                LiftListAdapter adapter = mainActivity.viewAdapter;
                // viewAdapter is assigned outside this class, and a null here is reported through
                // Checks.throwUninitialized. The throw null after it ends the branch in any case.
                if (adapter == null) {
                    Checks.throwUninitialized("viewAdapter");
                    throw null;
                }
                // Clear the current selection and refresh the list
                int selected = adapter.selectedPosition;
                // -1 means nothing is selected; the previously selected row is notified through
                // notifyItemChanged before the whole list is refreshed.
                if (selected != -1) {
                    adapter.selectedPosition = -1;
                    adapter.notifyItemChanged(selected);
                }
                LiftListAdapter refreshed = mainActivity.viewAdapter;
                if (refreshed == null) {
                    Checks.throwUninitialized("viewAdapter");
                    throw null;
                }
                refreshed.notifyDataChanged();
                // Only this branch clears navigationPending; code 4 resets the selection but
                // leaves the flag as it was.
                mainActivity.navigationPending = false;
                return unit;
            }
            case 4: {
                // Same selection reset and refresh as code 3, but without scanning.
                LiftListAdapter adapter = mainActivity.viewAdapter;
                if (adapter == null) {
                    Checks.throwUninitialized("viewAdapter");
                    throw null;
                }
                int selected = adapter.selectedPosition;
                if (selected != -1) {
                    adapter.selectedPosition = -1;
                    adapter.notifyItemChanged(selected);
                }
                LiftListAdapter refreshed = mainActivity.viewAdapter;
                if (refreshed == null) {
                    Checks.throwUninitialized("viewAdapter");
                    throw null;
                }
                refreshed.notifyDataChanged();
                return unit;
            }
            case 5: {
                int trigger = MainActivity.INIT_TRIGGER;
                mainActivity.requestDeviceSearch();
                mainActivity.startActivity(new Intent(mainActivity, ConfigurationListActivity.class));
                return unit;
            }
            case 6: {
                int trigger = MainActivity.INIT_TRIGGER;
                mainActivity.requestDeviceSearch();
                mainActivity.startActivity(new Intent(mainActivity, FirmwareActivity.class));
                return unit;
            }
            default: {
                int trigger = MainActivity.INIT_TRIGGER;
                mainActivity.requestDeviceSearch();
                // Reached by any code outside 0 to 6.
                mainActivity.startActivity(new Intent(mainActivity, RemoteDeviceMasterActivity.class));
                return unit;
            }
        }
    }
}
