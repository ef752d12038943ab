/*
 * Registered as enabled from the start by super(true), so it receives every back press and the
 * default back handling does not run while it stays enabled.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;

import kotlin.jvm.functions.Function1;

/** Routes the system back action to a screen's own handling (the callback gets null). */
public final class BackCallback extends OnBackPressedCallback {
    public final Function1 callback;

    public BackCallback(Function1 callback) {
        super(true);
        this.callback = callback;
    }

    @Override
    public final void handleOnBackPressed() {
        // The callback takes no event data, so it is always invoked with null.
        this.callback.invoke(null);
    }
}
