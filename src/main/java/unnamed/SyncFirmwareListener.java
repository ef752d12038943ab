/*
 * Turns firmware events into the result of a suspended worker by resuming its continuation. DONE
 * resumes with failure when the event has an error and with success when it has none. In any other
 * state it checks whether the worker was stopped. If so, it marks an ongoing cache update as
 * cancelled and resumes with success. Otherwise it leaves the continuation suspended.
 */
package unnamed;

import androidx.work.ListenableWorker;

import kotlin.coroutines.Continuation;

import se.dorrizo.SyncFirmwareWorker;

public final class SyncFirmwareListener implements FirmwareUiCallback {
    public final Continuation callback;
    public final SyncFirmwareWorker worker;

    @Override
    public final void onFirmwareEvent(FirmwareEvent event) {
        switch (event.state) {
            case DONE:
                // A non-null error completes with a failure result instead of a success.
                if (event.error != null) {
                    callback.resumeWith(ListenableWorker.Result.failure());
                    return;
                } else {
                    callback.resumeWith(ListenableWorker.Result.success());
                    return;
                }
            default:
                // Reached for every state other than DONE, while work is still going on.
                SyncFirmwareWorker activeWorker = this.worker;
                activeWorker.isStopped();
                if (activeWorker.isStopped()) {
                    // The flags change only when an update is in progress, so a stop while nothing
                    // is updating leaves cancelled untouched.
                    if (FirmwareCache.updating) {
                        FirmwareCache.cancelled = true;
                        FirmwareCache.updating = false;
                    }
                    // A stopped worker reports success, not failure, and returns at once without
                    // waiting for DONE.
                    this.callback.resumeWith(ListenableWorker.Result.success());
                    return;
                }
                return;
        }
    }

    public SyncFirmwareListener(SyncFirmwareWorker worker, Continuation callback) {
        this.worker = worker;
        this.callback = callback;
    }
}
