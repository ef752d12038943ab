/*
 * Reports failure in the listener's (content, error) shape: content is null and the error is
 * "Busy" with code 0, so the listener treats it like any failed read.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

/** Tells a file read's listener that the node is busy with another read. */
public final class DelayedCallback implements Runnable {
    public final int kind;
    public final Function2 listener;

    public DelayedCallback(int kind, Function2 listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.invoke(null, new ErrorInfo("Busy", 0));
    }
}
