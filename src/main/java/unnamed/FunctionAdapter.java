/*
 * Passes the single result it receives straight to target and returns Unit. The value is not
 * inspected or converted, so null or an ErrorInfo reaches the callback exactly as given.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Hands a request's result on to a callback. Kind 4: the failure end of the translation save
 * (an ErrorInfo), kind 8 its success end (the answer text; the callback ignores it).
 */
public final class FunctionAdapter implements Function1 {
    public final int kind;
    public final Function1 target;

    public FunctionAdapter(int kind, Function1 target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object result) {
        // Any exception thrown by target propagates to the caller of invoke.
        this.target.invoke(result);
        return Unit.INSTANCE;
    }
}
