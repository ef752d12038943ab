/*
 * Hands the error to the stored callback and returns Unit, so it can be used wherever a Kotlin
 * one-argument function is expected.
 */
package unnamed;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The auth-token refresh got no usable answer (AuthCallback's onError). No answer is not a
 * logout: the stored AuthState2 (saved at storedDate) stays as it is, and the refresh's callback
 * gets the ErrorInfo, as it gets null after a refresh that went through.
 */
public final class TokenRefreshHandler implements Function1 {
    public final Date storedDate;
    public final boolean force;
    public final Function1 callback;

    public TokenRefreshHandler(Date storedDate, boolean force, Function1 callback) {
        this.storedDate = storedDate;
        this.force = force;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object error) {
        // The argument goes through as is, null included, and an exception thrown by the callback
        // propagates to whoever invoked this handler.
        this.callback.invoke(error);
        return Unit.INSTANCE;
    }
}
