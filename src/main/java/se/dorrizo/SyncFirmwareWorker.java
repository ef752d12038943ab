package se.dorrizo;

import android.content.Context;

import androidx.work.CoroutineWorker;
import androidx.work.WorkerParameters;

import unnamed.bd1;
import unnamed.d10;
import unnamed.Role;
import unnamed.AppUtils;
import unnamed.FirmwareSyncScheduler;
import unnamed.ob2;
import unnamed.FirmwareCache;
import unnamed.FirmwareSyncCallback;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import unnamed.zc1;

/**
 * Background firmware sync. It runs only for users with the program-node role and only once the
 * cache poll interval has elapsed.
 */
public final class SyncFirmwareWorker extends CoroutineWorker {

    public SyncFirmwareWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public final Object d(d10 continuation) {
        ob2 safeContinuation = new ob2(IntrinsicsKt.intercepted(continuation));
        try {
            if (AppUtils.getCurrentUser().hasRole(Role.elevator_ProgramNode)) {
                // While the interval is still running, the next sync is rescheduled and the work
                // is reported with a bd1 result without downloading anything.
                if (FirmwareCache.secondsUntilPoll() > 0) {
                    FirmwareSyncScheduler.scheduleFirmwareSync();
                    safeContinuation.b(new bd1());
                } else {
                    FirmwareCache.startUpdate(new FirmwareSyncCallback(this, safeContinuation));
                }
            } else {
                // Users without the role get a rescheduled sync and a zc1 result.
                FirmwareSyncScheduler.scheduleFirmwareSync();
                safeContinuation.b(new zc1());
            }
        } catch (Exception e) {

            e.getMessage();
            e.getStackTrace();

            safeContinuation.b(new zc1());
        }
        return safeContinuation.a();
    }
}
