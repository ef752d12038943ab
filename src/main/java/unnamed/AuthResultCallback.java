/*
 * Moves a login or logout result onto the activity's UI thread. The result is cast to ErrorInfo,
 * and null means success.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import se.dorrizo.AuthActivity;

/**
 * The end of a login (kind 2) or logout (kind 1) started on AuthActivity: gets null on success or
 * the ErrorInfo, and shows the outcome on the UI thread (AuthResultRunnable of the same kind).
 */
public final class AuthResultCallback implements Function1 {
    public final AuthActivity activity;
    public final int kind;

    public AuthResultCallback(AuthActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object error) {
        // The runnable captures the current error and kind. runOnUiThread runs it at once when the
        // caller is already on the UI thread, and otherwise posts it.
        this.activity.runOnUiThread(new AuthResultRunnable(this.activity, (ErrorInfo) error, this.kind));
        return Unit.INSTANCE;
    }

    /** The name the logout path calls it by. */
    public final void onResult(ErrorInfo error) {
        invoke(error);
    }
}
