/*
 * Carries all of the fleet screen's callbacks in one class, with kind choosing which reaction
 * invoke performs. The same class also serves as the activity-result callback of a lift screen
 * opened from the fleet. invoke reads and drives FleetActivity's views, view model and launcher,
 * and onActivityResult refetches the fleet only when the lift screen reports a change.
 */
package unnamed;

import android.content.Intent;

import android.app.Activity;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import se.dorrizo.FleetActivity;
import se.dorrizo.FleetElevatorActivity;

/**
 * The fleet screen's reactions, by kind: 0 the view mode (list or map page), 1 loading shown or
 * hidden, 2 the number of lifts (title), 3 the subregions answer (a list of RegionDto, or an
 * ErrorInfo), 4 the result of a lift screen opened from the fleet (RESULT_OK: the lift changed,
 * so the fleet list is fetched again), 5 a lift picked in the list or on the map (its position),
 * 6 the fleet list arrived (the whole fleet or a picked region's lifts: DispatchRunnable2App 26).
 */
public final class FleetCallback implements Function1, ActivityResultCallback<ActivityResult> {
    public final FleetActivity activity;
    /**
     * Fixed at construction; invoke switches on it.
     */
    public final int kind;

    public FleetCallback(FleetActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        FleetActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                if (value instanceof ViewMode && activity.viewPager != null) {
                    // The ViewMode ordinal is used as the page index, so the enum's order must
                    // match the pager's pages. The switch skips animation.
                    activity.viewPager.setCurrentItem(((ViewMode) value).ordinal(), false);
                }
                break;
            case 1:
                if (activity.progressView != null) {
                    // Only Boolean.TRUE shows the view; false, null or any other value hides it.
                    activity.progressView.setVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE);
                }
                break;
            case 2:
                // For example, 12 gives "FLEET (12)", and null gives the plain "FLEET".
                activity.setTitle(value != null ? "FLEET (" + value + ")" : "FLEET");
                break;
            case 5:
                // The lift at the picked position of the shown list; in the user's region while the
                // user's own region is shown.
                if (value instanceof Integer) {
                    Intent intent = new Intent(activity, FleetElevatorActivity.class);
                    // The position indexes the view model's filtered list, so it must come from
                    // that same filtered list.
                    intent.putExtra("FLEET_LIFT", (ExportContext) activity.getViewModel().getFilteredElevators().get((Integer) value));
                    intent.putExtra("IS_IN_USERS_REGION", Checks.areEqual(activity.selectedRegionId, activity.initialRegionId));
                    // The result returns through onActivityResult on this class.
                    activity.activityLauncher.launch(intent);
                }
                break;
            case 6:
                new DispatchRunnable2App(26, activity).run();
                break;
            // Any kind not listed above lands here. Errors and lists are passed on through
            // runOnUiThread as actions 3 and 4; other values are ignored.
            default:
                if (value instanceof ErrorInfo) {
                    activity.runOnUiThread(new ActionRunnableApp(3, activity, ((ErrorInfo) value).message));
                } else if (value instanceof List) {
                    activity.runOnUiThread(new ActionRunnableApp(4, activity, value));
                }
                break;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        // A cancelled or unchanged result leaves the fleet list as it is.
        if (result.getResultCode() == Activity.RESULT_OK) {
            FleetViewModel model = this.activity.getViewModel();
            ChallengeDialogs.fetchNearbyLifts(null, new ElevatorActionHandler(model, 0), new ElevatorActionHandler(model, 1));
        }
    }
}
