/*
 * Posts a refresh of the add/edit lift form on every change in the toggle group, whether a button
 * was checked or unchecked and whichever button it was.
 */
package unnamed;

import com.google.android.material.button.MaterialButtonToggleGroup;

import se.dorrizo.AddElevatorActivity;

/** A change of the lift's region choice ("My region" or not) refreshes the add/edit lift form. */
public final class RegionCheckedListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final AddElevatorActivity activity;
    public final int kind;

    public RegionCheckedListener(AddElevatorActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        this.activity.postRefresh();
    }
}
