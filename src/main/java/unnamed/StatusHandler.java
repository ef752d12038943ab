/*
 * Is called as a Kotlin Function1 when a fetch fails; whatever kind holds, it only logs a warning
 * with the error's message and returns Unit.
 */
package unnamed;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Takes the ErrorInfo of a background fetch that failed. Kind 5: the event-log mapping fetch of
 * the start screen; the stored mapping stays in use and, since no check time is recorded, the
 * next resume of the start screen tries again.
 */
public final class StatusHandler implements Function1 {
    public final int kind;

    public StatusHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object error) {
        ErrorInfo info = (ErrorInfo) error;
        // A null error logs "null" as the message instead of throwing.
        Log.w("EventLogMapping", "Event log mapping not updated: " + (info != null ? info.message : null));
        return Unit.INSTANCE;
    }
}
