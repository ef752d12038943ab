package unnamed;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Hands the result of a node command (null when it succeeded, else an ErrorInfo) to a screen's
 * callback on the main thread. With keepResult false the callback hears only of failures.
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
        if (this.keepResult || result instanceof ErrorInfo) {
            Function1 callback = this.callback;
            new Handler(Looper.getMainLooper()).post(() -> callback.invoke(result));
        }
        return Unit.INSTANCE;
    }
}
