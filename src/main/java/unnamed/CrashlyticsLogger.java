/*
 * Event handler that only asks whether the FirebaseCrashlytics tag is loggable at debug level and
 * ignores the answer.
 */
package unnamed;

import android.util.Log;

public final class CrashlyticsLogger implements EventHandler {
    @Override
    public final void logEvent(EventRecord event) {
        Log.isLoggable("FirebaseCrashlytics", 3);
    }
}
