/*
 * Handles the result of reading cabin door data for the elevator setup view. A list of at least 34
 * items becomes a DoorMap and starts a read of the floor file, whose result goes to
 * ShaftDrawCallback2 together with that map. A null or shorter list either schedules another load
 * or, once the attempt count reaches 2, reports the missing file on the activity's UI thread.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import android.app.Activity;

import java.lang.ref.Reference;
import java.util.List;

import se.dorrizo.ElevatorSetupActivity;
import se.dorrizo.ElevatorSetupView;

public final class ShaftDrawCallback implements Function2 {
    public final ElevatorSetupView view;
    public final int attempt;
    public final NodeInfo file;

    public ShaftDrawCallback(ElevatorSetupView elevatorSetupView, int i, NodeInfo remoteFile) {
        this.view = elevatorSetupView;
        this.attempt = i;
        this.file = remoteFile;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final List list = (List) obj;
        ErrorInfo errorInfo = (ErrorInfo) obj2;

        if (list == null || list.size() < 34) {
            // Attempts 0 and 1 call loadCabinDoor again with attempt plus one after a delay of 500
            // to 1499 ms; attempt 2 or more shows the message instead.
            if (this.attempt >= 2) {
                String message = Strings.concat("Can not draw the shaft since the file:\n", file.path, "\nis missing.");
                Reference delegate = view.delegate;
                // The activity is reached through a Reference that may be absent or cleared, in
                // which case nothing is shown.
                if (delegate != null) {
                    Activity activity = (ElevatorSetupActivity) delegate.get();
                    if (activity != null) {
                        activity.runOnUiThread(new UiTaskRunner(27, activity, message));
                    }
                }
            } else {
                // Retry after a random delay
                view.postDelayed(() -> view.loadCabinDoor(attempt + 1), kotlin.random.Random.Default.nextLong(500L, 1500L));
            }
        } else {
            final DoorMap doorMap = new DoorMap(list);
            final NodeInfo floorFile = new NodeInfo("/cibes/floor");
            SessionState.INSTANCE.readFile(floorFile, true, true, new ShaftDrawCallback2(view, doorMap, 0, floorFile));
        }

        return Unit.INSTANCE;
    }
}
