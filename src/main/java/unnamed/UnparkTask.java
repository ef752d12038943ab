/*
 * Task whose completion wakes the thread captured at construction, using LockSupport.
 */
package unnamed;

import java.util.concurrent.locks.LockSupport;

public final class UnparkTask
extends TaskBase {
    public final Thread thread;
    public final TaskDispatcher callback;

    public UnparkTask(ExecutionContext context, Thread thread, TaskDispatcher taskDispatcher) {
        super(context, true);
        this.thread = thread;
        this.callback = taskDispatcher;
    }

    @Override
    public final void onCompleted(Object object) {
        Thread thread = Thread.currentThread();
        Thread blockedThread = this.thread;
        // Skipped when completion runs on that same thread, since unparking itself would leave a
        // stray permit that cuts its next park short.
        if (!Checks.areEqual(thread, blockedThread)) {
            LockSupport.unpark(blockedThread);
        }
    }
}
