/*
 * When run, calls checkReady on the worker scheduler reached through the command's owner and host,
 * then posts itself to it wrapped in an IndexedRunnable with index 7.
 */
package unnamed;

import java.util.Objects;

public final class DelayedUpdateTask implements Runnable {
    public final long time;
    public final long duration;
    public final CommandSpec command;

    public DelayedUpdateTask(CommandSpec commandSpec, long time, long duration) {
        // A null command fails here at construction rather than later inside run.
        Objects.requireNonNull(commandSpec);
        this.command = commandSpec;
        this.time = time;
        this.duration = duration;
    }

    @Override
    public final void run() {
        WorkerScheduler scheduler = ((ServiceContext) ((MainThreadHandlerComponent) this.command.owner).host).scheduler;
        ServiceContext.checkReady(scheduler);
        scheduler.post(new IndexedRunnable(7, this));
    }
}
