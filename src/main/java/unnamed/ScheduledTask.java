/*
 * Adapts a Runnable into a BaseTask: the long and boolean go to the base constructor, run
 * delegates to the wrapped action, and toString describes the task.
 */
package unnamed;

public final class ScheduledTask extends BaseTask {
    public final Runnable action;

    public ScheduledTask(Runnable runnable, long j, boolean z) {
        super(j, z);
        this.action = runnable;
    }

    @Override
    public final void run() {
        this.action.run();
    }

    @Override
    public final String toString() {
        // Produces Task[SimpleName@identity, id, Blocking] or the same with Non-blocking,
        // depending on the base task's flag.
        StringBuilder sb = new StringBuilder();
        sb.append("Task[");
        Runnable runnable = this.action;
        sb.append(runnable.getClass().getSimpleName());
        sb.append('@');
        sb.append(ColorUtils.hexIdentity(runnable));
        sb.append(", ");
        sb.append(this.id);
        sb.append(", ");
        sb.append(this.blocking ? "Blocking" : "Non-blocking");
        sb.append(']');
        return sb.toString();
    }
}
