/*
 * Callback for a read of the shaft file. On a complete data list it builds the floor layout into
 * the setup view, posts a refresh and chains a read of the schema file. On a missing or incomplete
 * list it rereads the shaft file after a random delay, through a new callback with attempt + 1.
 * Once attempt reaches 2, it shows a message on the activity's UI thread instead. Starting from
 * attempt 0 this allows three reads before the message.
 */
package unnamed;

import kotlin.Unit;

import android.app.Activity;

import java.lang.ref.Reference;
import java.util.List;

import se.dorrizo.ElevatorSetupActivity;
import se.dorrizo.ElevatorSetupView;

public final class ShaftDrawCallback2 implements ErrorReporter {
    public final int attempt;
    public final DoorMap sessionHolder;
    public final NodeInfo shaftFile;
    public final ElevatorSetupView view;

    public ShaftDrawCallback2(ElevatorSetupView elevatorSetupView, DoorMap doorMap, int i, NodeInfo nodeInfo) {
        this.view = elevatorSetupView;
        this.sessionHolder = doorMap;
        this.attempt = i;
        this.shaftFile = nodeInfo;
    }

    @Override // unnamed.ErrorReporter
    public final Object invoke(Object obj, Object obj2) {
        List list = (List) obj;
        ElevatorSetupView view = this.view;
        DoorMap sessionHolder = this.sessionHolder;
        // the shaft data is complete only when it has entry 100 and that entry is 1
        if (list != null && list.size() >= 101 && (((ByteValue) list.get(100)).value & 0xff) == 1) {
            ShaftData shaftData = new ShaftData(list);
            // nodeCount is also read unsigned, so 0 to 255.
            view.selectedFloor = shaftData.nodeCount & 0xff;
            // build returns a pair whose first is the floor list and second the layout mode, both
            // written to the view before the refresh.
            ResultPair result = shaftData.build(sessionHolder);
            view.floors = (List) result.first;
            view.layoutMode = (ElevatorMode) result.second;
            // The refresh is posted only after floors and layoutMode are set, so it sees the new
            // layout.
            view.post(new ElevatorSetupRefresher(view, 0));
            SessionState.INSTANCE.readFile(view.settings.schema.path, true, true, new FloorDataCallback(view, 0, 1));
        } else {
            // The retry delay comes from nextLong(500, 1500), which gives 500 to 1499 ms.
            int attempt = this.attempt;
            if (attempt >= 2) {
                String message = Strings.concat("Can not draw the shaft since the file:\n", this.shaftFile.getName(),
                        "\nis missing or is incomplete.\n\nPlease do a shaft measure.");
                // If the reference is null or the activity is gone, the failure ends silently with
                // no message.
                Reference activityRef = view.delegate;
                if (activityRef != null) {
                    Activity activity = (ElevatorSetupActivity) activityRef.get();
                    if (activity != null) {
                        activity.runOnUiThread(new UiTaskRunner(27, activity, message));
                    }
                }
            } else {
                // retry after a random delay
                view.postDelayed(() -> SessionState.INSTANCE.readFile(this.shaftFile, true, true, new ShaftDrawCallback2(view, sessionHolder, attempt + 1, this.shaftFile)), kotlin.random.Random.Default.nextLong(500L, 1500L));
            }
        }
        return Unit.INSTANCE;
    }
}
