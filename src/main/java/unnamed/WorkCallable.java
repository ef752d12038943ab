/*
 * Callable with two jobs over one WorkRunner, picked by the kind given at construction. Kind 0
 * decides whether the runner's work should be skipped for now, and any other kind claims enqueued
 * work for running. Both return a Boolean.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class WorkCallable implements Callable {
    public final int kind;
    public final WorkRunner worker;

    public WorkCallable(WorkRunner workRunner, int i) {
        this.kind = i;
        this.worker = workRunner;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i = this.kind;
        WorkState enqueued = WorkState.ENQUEUED;
        WorkRunner runner = this.worker;
        switch (i) {
            case 0:
                // TRUE when the work is not enqueued or is not due yet
                WorkEntry workEntry = runner.workSpec;
                boolean z = true;
                if (workEntry.state != enqueued) {
                    int i2 = WorkRunnerLog.tag;
                    WorkLogger.getInstance().getClass();
                } else {
                    // Periodic work and retried work (runAttemptCount above 0) must also wait for
                    // their next run time. With a next run time 5 s ahead the result is TRUE,
                    // while enqueued one-time work that was never tried gives FALSE at once.
                    if (workEntry.isPeriodic() || (workEntry.state == enqueued && workEntry.runAttemptCount > 0)) {
                        runner.clock.getClass();
                        if (System.currentTimeMillis() < workEntry.getNextRunTime()) {
                            WorkLogger logger = WorkLogger.getInstance();
                            int i3 = WorkRunnerLog.tag;
                            logger.getClass();
                            return Boolean.TRUE;
                        }
                    }
                    z = false;
                }
                return Boolean.valueOf(z);
            default:
                // moves enqueued work to RUNNING
                WorkDao workDao = runner.workDao;
                String str = runner.workId;
                WorkState state = workDao.getState(str);
                boolean z2 = false;
                // Only an ENQUEUED state moves forward; any other state leaves the database
                // untouched and returns FALSE.
                if (state == enqueued) {
                    workDao.setState(WorkState.RUNNING, str);
                    ((Number) DbHelper.perform(workDao.db, false, true, new WorkDaoQuery(str, 16))).intValue();
                    workDao.incrementPeriodCount(-256, str);
                    z2 = true;
                }
                return Boolean.valueOf(z2);
        }
    }
}
