package unnamed;

import se.dorrizo.SyncFirmwareWorker;

public final class SyncFirmwareListener implements FirmwareUiCallback {
    public final ResultCompleter callback;
    public final SyncFirmwareWorker worker;

    @Override
    public final void onSyncStateChanged(FirmwareEvent event) {
        switch (event.state) {
            case DONE:
                // A non-null error completes with ContentImpl instead of SuccessResult.
                if (event.error != null) {
                    callback.set(new ContentImpl());
                    return;
                } else {
                    callback.set(new SuccessResult());
                    return;
                }
            default:
                BackgroundWorker activeWorker = this.worker;
                activeWorker.isStopped();
                if (activeWorker.isStopped()) {
                    // Marked cancelled only when an update was running. The callback still
                    // completes so no caller is left waiting.
                    if (FirmwareCache.updating) {
                        FirmwareCache.cancelled = true;
                        FirmwareCache.updating = false;
                    }
                    this.callback.set(new SuccessResult());
                    return;
                }
                return;
        }
    }

    public SyncFirmwareListener(SyncFirmwareWorker worker, ResultCompleter callback) {
        this.worker = worker;
        this.callback = callback;
    }
}
