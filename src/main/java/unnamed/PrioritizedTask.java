/*
 * FutureTask that carries an urgency flag and a sequence number so that ordered queues can sort
 * work. Urgent tasks sort before non-urgent ones. Within the same urgency, the lower index comes
 * first; the index is taken from the shared TaskExecutor.taskCounter at construction. Failures
 * reported through setException are logged with the task's label before the normal FutureTask
 * handling runs.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class PrioritizedTask
extends FutureTask
implements Comparable {
    public final long index;
    public final TaskExecutor executor;
    public final boolean urgent;
    public final String label;

    public PrioritizedTask(TaskExecutor taskExecutor, Runnable runnable, boolean bl, String string2) {
        super(runnable, null);
        this.executor = taskExecutor;
        this.label = string2;
        this.urgent = bl;
        this.index = TaskExecutor.taskCounter.getAndIncrement();
        // Reaching Long.MAX_VALUE is only logged as an error; construction still completes.
        if (this.index == Long.MAX_VALUE) {
            LogHolder logHolder = ((ExecutorHost) taskExecutor.host).logger;
            ExecutorHost.checkInitialized(logHolder);
            logHolder.errorLog.log("Tasks index overflow");
        }
    }

    public PrioritizedTask(TaskExecutor taskExecutor, Callable callable, boolean bl) {
        super(callable);
        this.executor = taskExecutor;
        // The Callable form takes no label, so this fixed message is what setException logs for
        // it.
        this.label = "Task exception on worker thread";
        this.urgent = bl;
        this.index = TaskExecutor.taskCounter.getAndIncrement();
        if (this.index == Long.MAX_VALUE) {
            LogHolder logHolder = ((ExecutorHost) taskExecutor.host).logger;
            ExecutorHost.checkInitialized(logHolder);
            logHolder.errorLog.log("Tasks index overflow");
        }
    }

    // Urgent tasks come first; otherwise tasks keep their submission order
    @Override
    public final int compareTo(Object object) {
        PrioritizedTask other = (PrioritizedTask) object;
        boolean otherUrgent = other.urgent;
        boolean urgent = this.urgent;
        // Example: this urgent and other not gives -1; this not urgent and other urgent gives 1;
        // equal urgency with indices 4 and 9 gives -1 for the task holding 4.
        if (urgent != otherUrgent) {
            if (!urgent) {
                return 1;
            }
        } else {
            long otherIndex = other.index;
            long index = this.index;
            if (index >= otherIndex) {
                if (index > otherIndex) {
                    return 1;
                }
                // Equal indices are logged as a warning and the pair compares equal.
                LogHolder logHolder = ((ExecutorHost) this.executor.host).logger;
                ExecutorHost.checkInitialized(logHolder);
                logHolder.warningLog.logWithValue(index, "Two tasks share the same index. index");
                return 0;
            }
        }
        return -1;
    }

    @Override
    public final void setException(Throwable throwable2) {
        LogHolder logHolder = ((ExecutorHost) this.executor.host).logger;
        ExecutorHost.checkInitialized(logHolder);
        logHolder.errorLog.logWithValue(throwable2, this.label);
        super.setException(throwable2);
    }
}
