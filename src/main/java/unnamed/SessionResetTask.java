/*
 * Runnable with two behaviors chosen by kind. Kind 0 stores durationMillis as the session timeout
 * in preferences and logs it. Every other kind resets analytics data on the worker thread, in this
 * order: restart the session tracker, clear storage, rewrite preference values, reset the service
 * client's local store and re-send app metadata, reset engagement, and request a new app instance
 * id.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class SessionResetTask implements Runnable {
    /**
     * Kind 0 writes it to sessionTimeout; other kinds write it to lastResetTime.
     */
    public final long durationMillis;
    public final int kind;
    public final MeasurementFrontend owner;

    public SessionResetTask(MeasurementFrontend owner, long value, int i) {
        this.kind = i;
        // Only kinds other than 1 run requireNonNull on owner.
        switch (i) {
            case 1:
                this.durationMillis = value;
                this.owner = owner;
                return;
            default:
                this.durationMillis = value;
                Objects.requireNonNull(owner);
                this.owner = owner;
                return;
        }
    }

    @Override
    public final void run() {
        int i = this.kind;
        long value = this.durationMillis;
        MeasurementFrontend frontend = this.owner;
        switch (i) {
            case 0:
                MeasurementService service = (MeasurementService) frontend.service;
                MeasurementPreferences preferences = service.preferences;
                // Each component passes its check call before it is used.
                MeasurementService.checkPreferences(preferences);
                preferences.sessionTimeout.set(value);
                MeasurementLogger logger = service.logger;
                MeasurementService.checkLogger(logger);
                logger.info.logValue(value, "Session timeout duration set");
                return;
            default:
                // The reset requires the worker thread and an initialized frontend before any
                // state changes.
                frontend.checkOnWorkerThread();
                frontend.checkInitialized();
                MeasurementService service2 = (MeasurementService) frontend.service;
                MeasurementLogger logger2 = service2.logger;
                MeasurementService.checkLogger(logger2);
                logger2.info.log("Resetting analytics data (FE)");
                SessionManager sessionManager = service2.sessionManager;
                MeasurementService.checkSessionManager(sessionManager);
                sessionManager.checkOnWorkerThread();
                SessionTracker tracker = sessionManager.sessionTracker;
                // Cancels any pending timeout and restarts the tracker with start and last times
                // set to the same current elapsed-realtime value.
                tracker.timeoutTask.cancel();
                ((MeasurementService) tracker.owner.service).clock.getClass();
                tracker.lastTime = tracker.startTime = SystemClock.elapsedRealtime();
                service2.getStorage().clearData();
                // Captured before the preferences are rewritten; it later drives the collection
                // flag and resetWhileDisabled.
                boolean disabled = !service2.isEnabled();
                MeasurementPreferences preferences2 = service2.preferences;
                MeasurementService.checkPreferences(preferences2);
                preferences2.lastResetTime.set(value);
                MeasurementService service3 = (MeasurementService) preferences2.service;
                MeasurementPreferences preferences3 = service3.preferences;
                MeasurementService.checkPreferences(preferences3);
                // storedId is cleared only when the preferences reached through
                // preferences2.service hold a non-empty id.
                if (!TextUtils.isEmpty(preferences3.storedId.get())) {
                    preferences2.storedId.set(null);
                }
                preferences2.lastEventTime.set(0L);
                preferences2.lastSyncTime.set(0L);
                // The collection flag is rewritten only when the config does not use the service.
                if (!service3.config.usesService()) {
                    preferences2.setCollectionFlag(disabled);
                }
                preferences2.storedToken.set(null);
                preferences2.storedTokenTime.set(0L);
                preferences2.storedConsent.update(null);
                ServiceClient client = service2.getServiceClient();
                client.checkOnWorkerThread();
                client.checkInitialized();
                // Metadata is built before the disconnect and local-store reset, then handed to
                // ServiceClientTask kind 0 through runWithService.
                AppMetadata metadata = client.buildAppMetadata(false);
                client.disconnect();
                ((MeasurementService) client.service).getLocalStore().resetData();
                client.runWithService(new ServiceClientTask(client, metadata, 0));
                MeasurementService.checkSessionManager(sessionManager);
                sessionManager.engagementTracker.reset();
                // Records whether the reset happened while collection was disabled.
                frontend.resetWhileDisabled = disabled;
                // Sends a fresh, empty AtomicReference to receive the new instance id.
                service2.getServiceClient().requestAppInstanceId(new AtomicReference());
                return;
        }
    }
}
