/*
 * Keeps at most one delayed firmware-library sync queued in WorkManager under a fixed unique name.
 * Each call first clears any pending sync. It then re-queues one only for users holding the
 * node-programming role, delaying it by the cache's time until the next poll.
 */
package unnamed;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

import se.dorrizo.PSD;
import se.dorrizo.SyncFirmwareWorker;

/**
 * Schedules the background download of the firmware library (SyncFirmwareWorker) through
 * WorkManager, as one unique piece of work.
 */
public final class FirmwareSyncScheduler {
    /**
     * The same name is used for cancelling and for enqueueing, which is what ties the two calls
     * together.
     */
    public static final String WORK_NAME = "WORK_MANAGER_MANAGER_SYNC_FIRMWARE";

    private FirmwareSyncScheduler() {
    }

    /**
     * Cancels a pending firmware sync, then, when the signed-in user may program nodes, queues
     * the next one for when the library is due to be polled (at least 15 minutes away), on an
     * unmetered network, with the device idle and the battery not low.
     */
    public static void scheduleFirmwareSync() {
        WorkManager workManager = WorkManager.getInstance(PSD.instance);
        // Cancelling first means a user who has lost the role is left with no pending sync.
        workManager.cancelUniqueWork(WORK_NAME);
        if (!AppUtils.getAuthState().hasRole(Role.elevator_ProgramNode)) {
            return;
        }
        // Seconds until FirmwareCache's next poll; the value is converted to minutes below.
        long seconds = FirmwareCache.secondsUntilPoll();
        try {
            Constraints constraints = new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.UNMETERED)
                    .setRequiresCharging(false)
                    .setRequiresDeviceIdle(true)
                    .setRequiresBatteryNotLow(true)
                    .setRequiresStorageNotLow(false)
                    .build();
            // Integer division truncates, with a 15-minute floor. For example, 300 s gives 15,
            // 1000 s gives 16, and 7200 s gives 120.
            long minutes = seconds < 900L ? 15L : seconds / 60L;
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(SyncFirmwareWorker.class)
                    .setConstraints(constraints)
                    .setInitialDelay(minutes, TimeUnit.MINUTES)
                    .build();
            // REPLACE keeps at most one pending firmware sync under this name.
            workManager.enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, request);
        } catch (Exception e) {
            // A sync that can't be queued is tried again at the next start or sign-in.
            e.getMessage();
        }
    }
}
