/*
 * Stores the position of the tab the user picks in the saved display settings, choosing the field
 * by kind, then has the activity rebuild its options menu.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

import android.app.Activity;

/**
 * Tab changes of the log screen: kind 1 keeps the chosen tab as the one the log screen opens on
 * next time (the display settings' logTabIndex); kind 0 does the same for the fleet lift screen
 * (FleetElevatorActivity, fleetElevatorTabIndex).
 */
public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final Activity activity;
    public final int kind;

    public TabSelectedListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Each selection loads, changes one field and saves, so every other saved display setting
        // keeps its value. Any kind other than 0 writes logTabIndex.
        PreferencesData settings = AppSettings.loadDisplaySettings();
        if (this.kind == 0) {
            settings.fleetElevatorTabIndex = tab.getPosition();
        } else {
            settings.logTabIndex = tab.getPosition();
        }
        AppSettings.saveDisplaySettings(settings);
        // Makes the activity prepare its options menu again now that the new tab index has been
        // saved.
        this.activity.invalidateOptionsMenu();
    }

    /**
     * Unselecting or reselecting a tab leaves the saved index unchanged.
     */
    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
