/*
 * Runs short UI actions for several screens, chosen by kind, with target cast to the type that
 * kind expects. Most kinds are one call; kind 1 posts itself again to keep a button repeating, and
 * kind 9 starts one location request whose result goes to ElevatorLocationHandler. A kind with no
 * case does nothing.
 */
package unnamed;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;

import se.dorrizo.AuthActivity;
import se.dorrizo.AutoRepeatButton;
import se.dorrizo.BTConnectView;
import se.dorrizo.ElevatorActivity;
import se.dorrizo.FirmwareActivity;
import se.dorrizo.FrequencyConfigurationsActivity;
import se.dorrizo.ProximityCheckView;

/**
 * The app's kinds of RunnableTask (same kinds and target); target is cast to the type that kind
 * expects, so a mismatched pair fails with ClassCastException when run.
 */
public final class UiRunnableTask implements Runnable {
    public final int kind;
    public final Object target;

    public UiRunnableTask(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        final Object target = this.target;
        switch (this.kind) {
            case 0: {
                ((AuthActivity)target).updateCodeView();
                return;
            }
            case 1: {
                final AutoRepeatButton autoRepeatButton = (AutoRepeatButton)target;
                // The click comes first, so the first repeat happens one interval after this run.
                autoRepeatButton.performClick();
                // Repeats the click every repeatDelay milliseconds until the callback is removed
                // from the view.
                autoRepeatButton.postDelayed((Runnable)this, autoRepeatButton.repeatIntervalMs);
                return;
            }
            case 3: {
                final BTConnectView btConnectView = (BTConnectView)target;
                // 4 is View.INVISIBLE and 0 is View.VISIBLE: the countdown hides and the connect
                // button returns.
                btConnectView.countdownText.setVisibility(4);
                btConnectView.connectButton.setVisibility(0);
                return;
            }
            case 9: {
                final ElevatorActivity elevatorActivity = (ElevatorActivity)target;
                final FusedLocationProviderClient fusedLocationClient = elevatorActivity.fusedLocationClient;
                if (fusedLocationClient == null) {
                    // Throws when the client was never set; the following throw only ends the
                    // branch for the compiler.
                    Checks.throwUninitialized("fusedLocationClient");
                    throw null;
                }
                // One current location at priority 100 (high accuracy); the activity cancels the
                // token when it is destroyed, which completes the request unsuccessfully.
                final CancellationToken token = elevatorActivity.cancellationSource.getToken();
                final Task task = fusedLocationClient.getCurrentLocation(100, token);
                final ElevatorLocationHandler onSuccess = new ElevatorLocationHandler(fusedLocationClient, elevatorActivity);
                // Dereferences task so a null result fails here with NullPointerException.
                task.getClass();
                // Only a success listener is added, so a failed or cancelled request ends without
                // any callback.
                task.addOnSuccessListener(onSuccess::invoke);
                return;
            }
            case 11: {
                ((FirmwareActivity)target).updateStatusText();
                return;
            }
            case 15: {
                ((FrequencyConfigurationsActivity)target).updateStatusText();
                return;
            }
            case 19: {
                ((ProximityCheckView)target).setVisibility(4);
                return;
            }
        }
    }
}
