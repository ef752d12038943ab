/*
 * Executor that funnels submitted runnables into one queue and hands a single shared runner to a
 * delegate executor. The queue also serves as the lock for state and runSequence. In states 3 and
 * 4, execute only queues the runnable and does not call the delegate. Otherwise it wraps the
 * runnable, queues it, sets state 2 and submits the runner. If the delegate throws, the wrapper
 * may be pulled back out.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.logging.Logger;

public final class SequentialExecutor implements Executor {
    public static final Logger LOGGER = Logger.getLogger(SequentialExecutor.class.getName());
    public final Executor delegate;
    public long runSequence = 0;
    public int state = 1;
    public final ArrayDeque queue = new ArrayDeque();
    public final SequenceRunnable runner = new SequenceRunnable(this, 11);

    public SequentialExecutor(Executor executor) {
        // Null check, so a null delegate fails at construction.
        executor.getClass();
        this.delegate = executor;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(final Runnable runnable) {
        runnable.getClass();
        long j;
        final ExecutionTask executionTask;
        synchronized (this.queue) {
            int i = this.state;
            // The raw runnable is queued here without wrapping, and no new submission reaches the
            // delegate.
            if (i == 4 || i == 3) {
                this.queue.add(runnable);
                return;
            }
            // runSequence is recorded under the lock so the check after submission can tell
            // whether it changed while the delegate call ran.
            j = this.runSequence;
            executionTask = new ExecutionTask(runnable, 2);
            this.queue.add(executionTask);
            this.state = 2;
        }
        try {
            this.delegate.execute(this.runner);
        } catch (Error | RuntimeException e) {
            ArrayDeque arrayDeque = this.queue;
            synchronized (arrayDeque) {
                // Removal is tried only in states 1 or 2; a true result means the wrapper was
                // still queued when the delegate threw.
                boolean removed = (this.state == 1 || this.state == 2) && this.queue.removeLastOccurrence(executionTask);
                // a rejection is swallowed only when the task was already taken by a running worker
                if (!(e instanceof RejectedExecutionException) || removed) {
                    throw e;
                }
                return;
            }
        }
        // This unlocked read is only a fast path; the locked re-check moves state from 2 to 3 only
        // if runSequence still equals j.
        if (this.state == 2) {
            synchronized (this.queue) {
                if (this.runSequence == j && this.state == 2) {
                    this.state = 3;
                }
            }
        }
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("SequentialExecutor@");
        sb.append(System.identityHashCode(this));
        sb.append("{");
        sb.append(this.delegate);
        sb.append("}");
        return sb.toString();
    }
}
