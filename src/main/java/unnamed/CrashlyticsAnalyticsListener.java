/*
 * Connects crash reporting to the analytics SDK and routes analytics events through a shared
 * holder. registerListener looks up an analytics connector under "clx" and falls back to "crash".
 * When one is found, events buffered so far are moved into a new event wrapper, and that wrapper
 * and an origin wrapper replace the holder's logger and saver. logEvent and registerListener both
 * synchronize on the holder, so events logged before registration are buffered and then replayed
 * in order. saveState delegates to the holder's current saver without locking.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;

public final class CrashlyticsAnalyticsListener implements AnalyticsEventLogger, BundleSaver, AnalyticsRegistrar {
    public final AnalyticsHolder holder;

    public CrashlyticsAnalyticsListener(AnalyticsHolder holder) {
        this.holder = holder;
    }

    @Override
    public void registerListener(DataSource provider) {
        String TAG = "FirebaseCrashlytics";
        Log.isLoggable(TAG, 3);

        // The provider yields the analytics facade that is used to look up the connectors.
        AnalyticsFacade componentHolder = (AnalyticsFacade)provider.get();
        ComponentHolder section = new ComponentHolder(12, componentHolder);
        ListenerConfig config = new ListenerConfig(16, false);
        AnalyticsProvider analyticsProvider = (AnalyticsProvider)componentHolder;
        MultiModeHelper analyticsConnector = analyticsProvider.getProvider("clx", config);

        if (analyticsConnector == null) {
            Log.isLoggable(TAG, 3);

            analyticsConnector = analyticsProvider.getProvider("crash", config);

            // The "crash" name is only tried after "clx" returns null, and finding it produces an
            // upgrade warning.
            if (analyticsConnector != null) {
                Log.w(TAG, "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }

        if (analyticsConnector != null) {
            Log.isLoggable(TAG, 3);

            TypedWrapper crashEventsWrapper = new TypedWrapper((char)0, 7);
            TypeMap crashlyticsOriginEventWrapper = new TypeMap(section);

            synchronized (this.holder) {
                // Replays every event buffered before registration into the new wrapper while
                // holding the holder lock, so none arrive between the copy and the swap.
                for (AnalyticsEvent event : (ArrayList<AnalyticsEvent>) this.holder.pendingEvents) {
                    crashEventsWrapper.add(event);
                }

                config.listener = crashEventsWrapper;
                config.wrapper = crashlyticsOriginEventWrapper;
                this.holder.logger = crashEventsWrapper;
                this.holder.saver = crashlyticsOriginEventWrapper;
            }

            return;
        }

        // Reached only when neither lookup returned a connector.
        Log.w(TAG, "Could not register Firebase Analytics listener; a listener is already registered.", null);
    }

    @Override
    public void logEvent(AnalyticsEvent event) {
        synchronized (this.holder) {
            // While the holder's logger is still a CrashlyticsLogger, each event is also kept in
            // the pending list so registerListener can replay it later.
            if (this.holder.logger instanceof CrashlyticsLogger) {
                ((ArrayList<AnalyticsEvent>) this.holder.pendingEvents).add(event);
            }

            ((AnalyticsEventLogger)this.holder.logger).logEvent(event);
        }
    }

    @Override
    public void saveState(Bundle state) {
        ((BundleSaver)this.holder.saver).saveState(state);
    }
}
