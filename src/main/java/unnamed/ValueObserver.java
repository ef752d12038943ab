/*
 * Forwards every change that LiveData reports, unchanged, and discards the function's return
 * value.
 */
package unnamed;

import androidx.lifecycle.Observer;
import kotlin.jvm.functions.Function1;

/**
 * A LiveData observer that hands each new value to a one-argument function. The kind is only the
 * number of the call site it was made for; every kind does the same.
 */
public final class ValueObserver implements Observer {
    public final Function1 function;
    public final int kind;

    public ValueObserver(Function1 function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        this.function.invoke(value);
    }
}
