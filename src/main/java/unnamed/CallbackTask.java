/*
 * A Runnable that turns an early-exit code into a callback result: null for code 2, and for any
 * other code an ErrorInfo holding a fixed text and the code.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Reports an early end of a node write to its callback: 0 and 3 busy, 1 nothing given, 2 nothing
 * changed (not an error: null), 4 no custom data read yet, 5 no main node.
 */
public final class CallbackTask implements Runnable {
    public final Function1 callback;
    public final int code;

    public CallbackTask(Function1 callback, int code) {
        this.callback = callback;
        this.code = code;
    }

    @Override
    public void run() {
        switch (this.code) {
            case 2:
                // A null result tells the caller that the write ended without an error.
                this.callback.invoke(null);
                break;
            case 1:
                this.callback.invoke(new ErrorInfo("Nothing to write", this.code));
                break;
            case 4:
                this.callback.invoke(new ErrorInfo("Custom data not read yet", this.code));
                break;
            case 5:
                this.callback.invoke(new ErrorInfo("Main node not available", this.code));
                break;
            // Any code without its own case, 0 and 3 included, is reported as "Busy".
            default:
                this.callback.invoke(new ErrorInfo("Busy", this.code));
                break;
        }
    }
}
