/*
 * SuspendFunction that ignores its arguments and rethrows the stored cause unchanged on every
 * invoke, using a generic cast so checked throwables escape without a throws clause.
 */
package unnamed;

public final class ThrowableRethrower implements SuspendFunction {
    public final Throwable cause;

    public ThrowableRethrower(Throwable throwable) {
        this.cause = throwable;
    }

    @Override
    public final Object invoke(Object object, Continuation continuation) {
        throw ThrowableRethrower.<RuntimeException>sneakyThrow(this.cause);
    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
