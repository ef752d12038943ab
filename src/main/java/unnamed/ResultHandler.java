package unnamed;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Handlers of server answers, chosen by kind (kotlin Function1).
 * Kinds 2 and 3 are the two ends of the start screen's update check (MainActivity, GET updates,
 * subscribed through ResultCallback kind 1): 2 gets the fetched update document as text, keeps it
 * in ElevatorConfig.repo and checks it for a mandatory release; 3 gets the ErrorInfo of a failed
 * fetch, and the document kept from an earlier fetch is checked instead.
 * The other forms the callers use (AddElevatorActivity's activity results, the logbook and lift
 * detail request handlers with onError/onSuccess) are not written here yet.
 */
public final class ResultHandler implements Function1 {
    public final int kind;

    public ResultHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object result) {
        if (this.kind == 2) {
            ElevatorConfig.repo.storeUpdateJson((String) result);
        }
        // The update screen is opened from the main thread.
        new Handler(Looper.getMainLooper()).post(() -> ElevatorConfig.checkForcedUpdate());
        return Unit.INSTANCE;
    }
}
