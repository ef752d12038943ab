/*
 * Static helpers that find a view's back-invoked dispatcher, wrap a Runnable as a back callback,
 * and register or unregister that callback; unregisterCallback must receive the same callback
 * object that was registered.
 */
package unnamed;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public abstract class BackCallbackCompat {
    public static OnBackInvokedDispatcher getBackInvokedDispatcher(View view) {
        return view.findOnBackInvokedDispatcher();
    }

    public static OnBackInvokedCallback createBackCallback(Runnable onBackInvoked) {
        Objects.requireNonNull(onBackInvoked);
        return new BackCallbackAdapter(3, onBackInvoked);
    }

    /**
     * Both parameters are cast, so anything other than an OnBackInvokedDispatcher and an
     * OnBackInvokedCallback throws ClassCastException.
     */
    public static void registerCallback(Object dispatcher, Object callback) {
        ((OnBackInvokedDispatcher) dispatcher).registerOnBackInvokedCallback(1000000, (OnBackInvokedCallback) callback);
    }

    public static void unregisterCallback(Object dispatcher, Object callback) {
        ((OnBackInvokedDispatcher) dispatcher).unregisterOnBackInvokedCallback((OnBackInvokedCallback) callback);
    }
}
