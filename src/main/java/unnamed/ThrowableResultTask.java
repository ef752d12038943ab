/*
 * Task whose failure handling passes the throwable straight to propagateFailure and returns its
 * answer.
 */
package unnamed;

public final class ThrowableResultTask extends ScopedTask {

    @Override
    public final boolean handleFailure(Throwable cause) {
        return propagateFailure(cause);
    }

    public ThrowableResultTask(TaskContext context, Transformable transformable) {
        super(context, transformable);
    }
}
