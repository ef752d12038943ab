/*
 * Background work that syncs firmware only for users holding the elevator_ProgramNode role. doWork
 * waits on a SafeContinuation that one branch resumes: success after rescheduling while poll time
 * remains, failure after rescheduling when the role is missing, or later through
 * SyncFirmwareListener once FirmwareCache.startUpdate reports back. An exception thrown while
 * deciding gives a failure result.
 */
package se.dorrizo;

import android.content.Context;

import androidx.work.CoroutineWorker;
import androidx.work.WorkerParameters;

import androidx.work.ListenableWorker;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import unnamed.Role;
import unnamed.AppUtils;
import unnamed.FirmwareSyncScheduler;
import unnamed.FirmwareCache;
import unnamed.SyncFirmwareListener;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class SyncFirmwareWorker extends CoroutineWorker {

    public SyncFirmwareWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public final Object doWork(Continuation continuation) {
        // SafeContinuation lets the result be given either right away inside the try block or
        // later by the listener; getOrThrow returns the result if it is already set, otherwise it
        // suspends the worker until resumeWith is called.
        SafeContinuation safeContinuation = new SafeContinuation(IntrinsicsKt.intercepted(continuation));
        try {
            if (AppUtils.getAuthState().hasRole(Role.elevator_ProgramNode)) {
                // While the interval is still running, the next sync is rescheduled and the work
                // is reported as a success without downloading anything.
                if (FirmwareCache.secondsUntilPoll() > 0) {
                    FirmwareSyncScheduler.scheduleFirmwareSync();
                    safeContinuation.resumeWith(ListenableWorker.Result.success());
                } else {
                    FirmwareCache.startUpdate(new SyncFirmwareListener(this, safeContinuation));
                }
            } else {
                // Users without the role get a rescheduled sync and a failure result.
                FirmwareSyncScheduler.scheduleFirmwareSync();
                safeContinuation.resumeWith(ListenableWorker.Result.failure());
            }
        } catch (Exception e) {

            e.getMessage();
            e.getStackTrace();

            // The exception is turned into a failure result instead of escaping doWork.
            safeContinuation.resumeWith(ListenableWorker.Result.failure());
        }
        return safeContinuation.getOrThrow();
    }
}
