/*
 * Runs after a lift identity clear, refreshes the connection's fleet lift from the main node, and
 * passes the result on to the screen.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Hands the result of a lift identity clear on the main node (updateCustomData("", ""): null when
 * it succeeded, else an ErrorInfo) to a screen's callback on the main thread; both callers handle
 * success and failure (AddElevatorActivity closes, ElevatorActivity shows the lift again). After a
 * success the main node names no fleet lift: the connection's fleet lift (ExportGlobals) follows.
 * keepResult is true for AddElevatorActivity's "Clear and delete": after the clear the fleet lift
 * is marked deleted (POST elevators with pendingDelete, by the signed-in user) before the callback.
 */
public final class CommandCallback implements Function1 {
    public final boolean keepResult;
    public final Function1 callback;

    public CommandCallback(boolean keepResult, Function1 callback) {
        this.keepResult = keepResult;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object result) {
        // The current fleet lift is read before apply replaces it, so the delete path still has
        // the old lift's objectId.
        ExportContext lift = ExportGlobals.current;
        // Only a successful clear, with a null result, looks up the main node; on failure the
        // fleet lift is left as it is.
        DeviceSession primary = result == null ? SessionState.instance.findPrimaryEntry() : null;
        if (primary != null && primary.customData != null) {
            ExportGlobals.apply(primary.customData);
        }
        Function1 callback = this.callback;
        // The delete needs keepResult, a successful clear and a fleet lift with a server id.
        // Otherwise the result is posted straight to the callback.
        if (keepResult && result == null && lift != null && lift.objectId != null) {
            ExportContext delete = new ExportContext(lift.objectId, null, null, 1022);
            delete.pendingDelete = new java.util.Date();
            delete.pendingDeleteUser = AppUtils.getAuthState().userName;
            // After the save the callback gets null as success, and the callback is also passed as
            // the save's other handler. This path does not post through the main Handler itself.
            ChallengeDialogs.save(delete, saved -> callback.invoke(null), callback);
            return Unit.INSTANCE;
        }
        // Posting to the main looper runs the callback on the UI thread, whatever thread called
        // invoke.
        new Handler(Looper.getMainLooper()).post(() -> callback.invoke(result));
        return Unit.INSTANCE;
    }
}
