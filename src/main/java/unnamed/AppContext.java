/*
 * Lets code without a Context reach the running application through the static PSD.instance and
 * sends analytics events. Each event collects key/value pairs in a Bundle, leaves out any pair
 * whose key or value is null, and goes to the application's analytics object. If the application
 * or its analytics object is missing, the event is dropped without an error. The instance getters
 * are interchangeable aliases.
 */
package unnamed;

import android.os.Bundle;

import se.dorrizo.PSD;

/**
 * Reach of the running application from code that has no Context at hand, and the app's
 * analytics events.
 */
public final class AppContext {
    /** Location request priority for a precise fix (high accuracy). */
    public static final int defaultPriority = 100;

    private AppContext() {
    }

    /** The running application; it is set when the application object is created. */
    public static PSD getContext() {
        // Reads the static field directly, so the result is whatever PSD.instance holds when this
        // is called.
        return PSD.instance;
    }

    /** The name the Kotlin helpers (AppUtils.kt) use. */
    public static PSD context() {
        return getContext();
    }

    /**
     * Same value as getContext; kept so callers can use any of these names.
     */
    public static PSD get() {
        return PSD.instance;
    }

    public static PSD getApp() {
        return PSD.instance;
    }

    public static PSD getInstance() {
        return PSD.instance;
    }

    /** Logs an analytics event with up to three key/value parameters; a null key is left out. */
    public static void logEvent(String event, String key1, String value1, String key2, String value2,
                                String key3, String value3) {
        // A fresh Bundle for each event, so parameters never carry over between calls.
        Bundle params = new Bundle();
        putParam(params, key1, value1);
        putParam(params, key2, value2);
        putParam(params, key3, value3);
        send(event, params);
    }

    /**
     * Logs an analytics event with one key/value parameter and, when given, the connection type.
     * The mask tells which trailing arguments the caller left at their defaults.
     */
    public static void logEventCode(int mask, String event, String key, String value, String connectionType) {
        Bundle params = new Bundle();
        putParam(params, key, value);
        // Leaving connectionType null sends the event without a connection_type parameter.
        putParam(params, "connection_type", connectionType);
        send(event, params);
    }

    /** A label/value row of a node's status list (the mask marks the defaulted row kind). */
    public static NodeItem statusRow(int mask, String label, String value) {
        return new NodeItem(RowKind.Value, label, value);
    }

    private static void putParam(Bundle params, String key, String value) {
        // Both key and value must be non-null; for example key "screen" with a null value adds
        // nothing.
        if (key != null && value != null) {
            params.putString(key, value);
        }
    }

    private static void send(String event, Bundle params) {
        PSD app = PSD.instance;
        // Reads PSD.instance once into a local, so the null check and the call use the same
        // object.
        if (app != null && app.analytics != null) {
            app.analytics.logEvent(event, params);
        }
    }
}
