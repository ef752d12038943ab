/*
 * Wraps one of several cancellation targets behind a single CancelAction, and uses the integer
 * kind to decide how the payload is cast and described in toString.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

public final class CancellableHandle implements CancelAction {
    public final int kind;
    public final Object payload;

    public CancellableHandle(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final String toString() {
        // Kind 0 expects a ScheduledFuture, and kind 1 a CancelCallback shown by simple class name
        // plus DebugStrings.hexAddress of this handle. Any other kind expects a DisposeHandle. A
        // payload of the wrong type throws ClassCastException here.
        switch (kind) {
            case 0: return "CancelFutureOnCancel[" + (ScheduledFuture)payload + "]";
            case 1: return "CancelHandler.UserSupplied[" + ((CancelCallback)payload).getClass().getSimpleName() + "@" + DebugStrings.hexAddress(this) + "]";
            default: return "DisposeOnCancel[" + (DisposeHandle)payload + "]";
        }
    }
}
