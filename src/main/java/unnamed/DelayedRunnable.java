/*
 * Wraps a queued task as a timed task built from the given long; run forwards to the task, and
 * toString appends the task's text to the base text.
 */
package unnamed;

public final class DelayedRunnable extends TimedTask {
    public final QueuedTask task;

    public DelayedRunnable(long j, QueuedTask queuedTask) {
        super(j);
        this.task = queuedTask;
    }

    @Override
    public final void run() {
        this.task.run();
    }

    @Override
    public final String toString() {
        return super.toString() + this.task;
    }
}
