/*
 * Carries out the "Fix" button of one lift message, picking the step by kind. The activity is
 * reached through the view's listener reference. When that reference is missing or has been
 * cleared, the tap is ignored and nothing starts. Every path ends by returning Unit.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import kotlin.Unit;

import se.dorrizo.ElevatorActivity;
import se.dorrizo.MessagesView;
import se.dorrizo.NodesActivity;
import se.dorrizo.PSD;
import se.dorrizo.SelectElevatorActivity;

/**
 * The "Fix" buttons of the lift's messages:
 * 0 node software: opens the node list;
 * 1 the location could not be read: checks the location again;
 * 2 location services off or location denied: opens the location settings, or the app's
 *   settings when location is on;
 * 3 location permission missing: opens the app's settings;
 * 4 lift not identified: opens the identify-lift screen with the current position;
 * 5, 6, 7 lift deleted from the fleet or placed elsewhere: clears the lift identity on its main
 *   node (ElevatorActivity.requestStatus), after which the lift can be identified again (4).
 */
public final class MessagesViewAction implements ActionCallback {
    public final MessagesView view;
    public final int kind;

    public MessagesViewAction(MessagesView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        MessagesView view = this.view;
        java.lang.ref.Reference reference = view.listener;
        // get() returns null once the referent is cleared, and that case is handled just below
        // like a missing reference.
        ElevatorActivity activity = reference != null ? (ElevatorActivity) reference.get() : null;
        if (activity == null) {
            return Unit.INSTANCE;
        }
        switch (this.kind) {
            case 0:
                activity.startActivity(new Intent(activity, NodesActivity.class));
                break;
            case 1:
                // The check state goes back to NOT_TRIED with no earlier result, and only then is
                // the location requested again.
                view.checkState = new CheckState(CheckStatus.NOT_TRIED, null, null, 6);
                view.requestLocationForBluetooth();
                break;
            case 2: {
                android.location.LocationManager manager = (android.location.LocationManager) activity.getSystemService("location");
                // A null manager or enabled location leads to the app's settings page. Only a
                // manager reporting location as off opens the system location settings.
                if (manager != null && !androidx.core.location.LocationManagerCompat.isLocationEnabled(manager)) {
                    activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                } else {
                    openAppSettings(activity);
                }
                break;
            }
            case 3:
                openAppSettings(activity);
                break;
            case 4:
                // The last known position travels as the "location" extra, and the activity's
                // result launcher starts the screen.
                activity.launcher.launch(new Intent(activity, SelectElevatorActivity.class).putExtra("location", PSD.lastKnownLocation));
                break;
            default:
                // The default covers kinds 5, 6 and 7, and also any other unlisted kind.
                activity.requestStatus();
                break;
        }
        return Unit.INSTANCE;
    }

    private static void openAppSettings(ElevatorActivity activity) {
        // A package URI built from this app's own package name points the details screen at this
        // app.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
