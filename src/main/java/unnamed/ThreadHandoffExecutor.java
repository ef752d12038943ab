/*
 * Forwards a submitted task to a delegate executor without recursing when that delegate runs tasks
 * inline on the submitting thread. The atomic value is compared with bk0.CANCELLED before anything
 * else is done. runner marks the thread currently inside execute, which lets run tell an inline
 * call from one on another thread. In the inline case run creates a v9 holder and stores it
 * through taskRef. It then loops over tasks that nested execute calls on the same thread hand to
 * it. delegate and taskRef are cleared once used.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class ThreadHandoffExecutor extends AtomicReference implements Executor, Runnable {
    public static final int INIT_TRIGGER;
    public Executor delegate;
    public Runnable pendingTask;
    public Thread runner;
    public j8 taskRef;

    static {
        INIT_TRIGGER = 0;
    }

    public ThreadHandoffExecutor(Object registration) {
        super(registration);
    }

    @Override
    public final void execute(Runnable task) {
        // When cancelled, the delegate and task reference are dropped and the task is ignored.
        if (get() == bk0.CANCELLED) {
            this.delegate = null;
            this.taskRef = null;
            return;
        }
        this.runner = Thread.currentThread();
        try {
            v9 queue = (v9) this.taskRef.m;
            // Submitted from the thread that is already draining the queue: hand the task over instead of recursing.
            if (((Thread) queue.l) == this.runner) {
                this.taskRef = null;
                // Only one handed-over task may wait at a time; a second one before run's loop
                // collects the first throws IllegalStateException.
                if (((Runnable) queue.m) != null) {
                    throw new IllegalStateException();
                }
                queue.m = task;
                Objects.requireNonNull(this.delegate);
                // The delegate travels with the task, so the loop in run submits the task to that
                // executor.
                queue.n = this.delegate;
                this.delegate = null;
            } else {
                Executor executor = this.delegate;
                Objects.requireNonNull(executor);
                this.delegate = null;
                this.pendingTask = task;
                // If the delegate calls run inline, run sees runner equal to its own thread and
                // takes the draining path.
                executor.execute(this);
            }
        } finally {
            // Cleared in finally, so a run call after execute returns takes the direct path.
            this.runner = null;
        }
    }

    @Override
    public final void run() {
        Thread currentThread = Thread.currentThread();
        // Any thread that is not currently inside execute on this instance runs the pending task
        // directly.
        if (currentThread != this.runner) {
            Runnable task = this.pendingTask;
            Objects.requireNonNull(task);
            this.pendingTask = null;
            task.run();
            return;
        }
        // The delegate ran this inline; collect nested submissions and run them here in turn.
        v9 queue = new v9(14);
        queue.l = currentThread;
        // Stored in the j8 object's m field, where execute looks for the thread that is draining.
        this.taskRef.m = queue;
        this.taskRef = null;
        try {
            Runnable first = this.pendingTask;
            Objects.requireNonNull(first);
            this.pendingTask = null;
            first.run();
            // Ends once no task is waiting or the waiting task has no executor; each executor call
            // may hand over another task.
            while (true) {
                Runnable task = (Runnable) queue.m;
                if (task != null) {
                    Executor executor = (Executor) queue.n;
                    if (executor != null) {
                        queue.m = null;
                        queue.n = null;
                        executor.execute(task);
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }
        } finally {
            // Clearing l in finally, even when a task throws, stops later execute calls from
            // treating this thread as draining.
            queue.l = null;
        }
    }
}
