/*
 * Passes a fixed index to a one-argument callback each time it runs; kind is stored but run never
 * reads it.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Tells a value listener, on the main thread, that the value of the parameter at index changed
 * (kind 4: LightGraph's levels were written into their LightSettings). Nothing happens when no
 * listener is set.
 */
public final class UpdateRunnable implements Runnable {
    public final Function1 callback;
    public final int index;
    public final int kind;

    public UpdateRunnable(Function1 callback, int index, int kind) {
        this.callback = callback;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.callback != null) {
            // The index is boxed to Integer because Function1 takes an Object; whatever the
            // callback returns is ignored.
            this.callback.invoke(Integer.valueOf(this.index));
        }
    }
}
