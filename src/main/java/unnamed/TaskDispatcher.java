/*
 * Tracks held tasks in one counter and runs queued tasks in FIFO order on the caller's thread; the
 * queue is created on the first enqueue.
 */
package unnamed;

public abstract class TaskDispatcher extends TaskDispatcher3 {
    public TaskQueue queue;
    public long workerCount;
    public boolean hasNonDaemonTasks;
    public static final int INITIAL_WORKERS = 0;

    // A daemon task counts as 1 << 32, any other task as 1
    public final void releaseTask(boolean isDaemon) {
        long delta = 1;
        if (isDaemon) {
            delta = 4294967296L;
        }

        this.workerCount -= delta;
        // Non-daemon counts sit in the low 32 bits. Two acquire(false) calls and two releases
        // reach 0 and shut down, while one held daemon task keeps the count at 1 << 32.
        if (this.workerCount <= 0L && this.hasNonDaemonTasks) {
            this.shutdown();
        }

    }

    public abstract long awaitWork();

    public final void enqueue(TaskDispatcher4 task) {
        TaskQueue taskQueue = this.queue;
        if (taskQueue == null) {
            taskQueue = new TaskQueue();
            this.queue = taskQueue;
        }

        taskQueue.addLast(task);
    }

    public abstract void shutdown();

    public final void acquireTask(boolean isDaemon) {
        long delta = 1;
        if (isDaemon) {
            delta = 4294967296L;
        }

        this.workerCount += delta;
        if (!isDaemon) {
            this.hasNonDaemonTasks = true;
        }

    }

    public final boolean runNextTask() {
        TaskQueue taskQueue = this.queue;
        if (taskQueue == null) {
            return false;
        }
        // Returns false for a missing or empty queue, and true after running one task.
        TaskDispatcher4 task = (TaskDispatcher4) (taskQueue.isEmpty() ? null : taskQueue.removeFirst());
        if (task == null) {
            return false;
        }
        task.run();
        return true;
    }


}
