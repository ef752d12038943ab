/*
 * Turns a failed logout answer into an ErrorInfo for the callback. The incoming error's message is
 * kept but its code is forced to 0, and a null error gets the generic message.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A logout request (kind 2) that got no usable answer: its ErrorInfo goes to the callback, which
 * shows the connectivity message (any code other than 1).
 */
public final class AuthErrorHandler implements Function1 {
    public final int kind;
    public final Function1 callback;

    public AuthErrorHandler(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object error) {
        ErrorInfo info = (ErrorInfo) error;
        // Because the code is always 0 here, the callback never receives code 1 from this path.
        this.callback.invoke(info != null ? new ErrorInfo(info.message, 0) : new ErrorInfo("An error occurred", 0));
        return Unit.INSTANCE;
    }
}
