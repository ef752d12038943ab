/*
 * Calls the listener with the stored content and a null error, the same pair shape a failed read
 * fills the other way round. The list object given to the constructor is passed on as it is.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function2;

/** Delivers cached file content to a read's listener. */
public final class DelayedDispatch implements Runnable {
    public final int kind;
    public final Function2 listener;
    public final List content;

    public DelayedDispatch(int kind, Function2 listener, List content) {
        this.kind = kind;
        this.listener = listener;
        this.content = content;
    }

    @Override
    public void run() {
        this.listener.invoke(this.content, null);
    }
}
