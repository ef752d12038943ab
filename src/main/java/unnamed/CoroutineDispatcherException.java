/*
 * The message names the failing dispatcher and its context, and the dispatcher's throwable is kept
 * as the cause; ScopedJobRunner unwraps it through originalCause.
 */
package unnamed;

/**
 * Wraps an exception thrown by a coroutine dispatcher.
 */
public final class CoroutineDispatcherException extends Exception {
    public final Throwable originalCause;

    public CoroutineDispatcherException(Throwable th, TaskDispatcher3 taskDispatcher3, ExecutionContext context) {
        super("Coroutine dispatcher " + taskDispatcher3 + " threw an exception, context = " + context, th);
        this.originalCause = th;
    }

    @Override
    public final Throwable getCause() {
        return this.originalCause;
    }
}
