/*
 * Handles the set-location screen's action button by changing the activity's elevatorPos and then
 * refreshing the screen.
 */
package unnamed;

import android.view.View;

import se.dorrizo.SetLocationActivity;

/**
 * The action button of the set-location screen: kind 0 removes the lift's location, kind 1 adds
 * one at the last known position (or the map's centre). Either way the result is set at once and
 * the view is rebuilt.
 */
public final class LocationClickListener implements View.OnClickListener {
    public final SetLocationActivity activity;
    public final int kind;

    public LocationClickListener(SetLocationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        SetLocationActivity activity = this.activity;
        // Any kind other than 0 takes the add path.
        if (this.kind == 0) {
            activity.elevatorPos = null;
        } else {
            activity.elevatorPos = activity.getMap().getLastKnownOrCentre();
        }
        // Reached only after elevatorPos has been changed in either branch; the view is rebuilt
        // after the result is set.
        activity.setResultLocation();
        activity.updateLocationView();
    }
}
