/*
 * Reacts to a change in a MaterialButtonToggleGroup. One branch only asks its screen to refresh.
 * The other moves a ViewPager2 to the page that matches the checked button and stores that choice
 * in the saved display settings.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButtonToggleGroup;

import se.dorrizo.AddElevatorActivity;
import se.dorrizo.FleetActivity;

// kind 0: add-elevator screen; otherwise: fleet screen with its list/map toggle
public final class ViewModeToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final int kind;
    public final BaseActivity host;

    public ViewModeToggleListener(BaseActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // checkedId and isChecked are not used; the branch reads the group's current checked
        // button, so an uncheck event still acts on whichever button remains checked.
        switch (kind) {
            case 0:
                ((AddElevatorActivity) host).postRefresh();
                return;
            default: {
                FleetActivity activity = (FleetActivity) host;
                // Settings are loaded, changed and saved on every event; if neither known button
                // is checked, the unchanged settings are still saved.
                PreferencesData settings = AppSettings.loadDisplaySettings();
                // list button / map button
                if (group.getCheckedButtonId() == 2131296423) {
                    ViewPager2 viewPager = activity.viewPager;
                    // Page 0 pairs with the list mode and page 1 with the map mode; true makes the
                    // pager scroll smoothly.
                    viewPager.setCurrentItem(0, true);
                    settings.fleetDisplayType = ViewMode.LIST;
                } else if (group.getCheckedButtonId() == 2131296424) {
                    ViewPager2 viewPager = activity.viewPager;
                    viewPager.setCurrentItem(1, true);
                    settings.fleetDisplayType = ViewMode.MAP;
                }
                AppSettings.saveDisplaySettings(settings);
                return;
            }
        }
    }
}
