/*
 * Callable whose work depends on kind. Kind 0 wraps a ValueSource's value in a ValueResult. Kind 1
 * runs host preparation and thread checks and then always throws. Any other kind clears a
 * CommandSpec's pending value while holding its owner's lock.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class TaskCallable implements Callable {
    public final int kind;
    public final Object payload;

    public TaskCallable(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Sets kind 1 with the context as its payload.
     */
    public TaskCallable(ServiceContext context, RouteHeader header, String name) {
        this.kind = 1;
        this.payload = context;
    }

    @Override
    public Object call() {
        switch(this.kind) {
            case 0:
                return new ValueResult(((ValueSource)this.payload).value);
            case 1:
                final ServiceContext context = (ServiceContext)this.payload;
                context.host.prepare();
                TaskScheduler scheduler = context.host.scheduler;
                InitChecks.requireInitialized(scheduler);
                scheduler.verifyThread();
                // Reached once the checks pass, so kind 1 never returns a value.
                throw new IllegalStateException("Unexpected call on client side");
            default:
                CommandSpec spec = (CommandSpec)this.payload;
                // Uses the owner's lock, so this clear is ordered with other code that
                // synchronizes on the same object.
                synchronized(((SyncOwner)spec.owner).lock) {
                    spec.pending = null;
                    return null;
                }
        }
    }
}
