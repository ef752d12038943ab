/*
 * Completes a TaskSource either from a listener registered on a ServiceWrapper at construction or
 * from direct calls to its setters.
 */
package unnamed;

public final class ResultCallback3 {
    public final TaskSource taskSource = new TaskSource();

    public ResultCallback3(final ServiceWrapper callable) {
        callable.registerCallback(new TaskListener(this));
    }

    public final void setResult(final Object result) {
        this.taskSource.setResult(result);
    }

    /**
     * Completes at most once: a finished source returns false; otherwise the exception is stored
     * under the lock, and queued listeners are flushed after the lock is released.
     */
    public final boolean trySetException(final Exception exception) {
        TaskSource source = this.taskSource;
        Guards.checkNotNull(exception, "Exception must not be null");
        synchronized (source.lock) {
            if (source.complete) {
                return false;
            }
            source.complete = true;
            source.exception = exception;
        }
        source.listenerQueue.flush(source);
        return true;
    }

    public final void trySetResult(final Object result) {
        this.taskSource.trySetResult(result);
    }

    public ResultCallback3() {
    }

}
