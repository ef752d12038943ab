/*
 * Starts a coroutine body that an ErrorReporter's lambda creates, with this runner as both
 * arguments, by resuming the intercepted continuation with Unit. If starting throws, a
 * CoroutineDispatcherException is unwrapped to its original cause, that failure is passed to
 * resumeWith, and the throwable is rethrown unchecked.
 */
package unnamed;
import kotlin.Unit;

public final class ScopedJobRunner extends CoroutineBase {

    public final Continuation job;

    public ScopedJobRunner(ExecutionContext context,
            ErrorReporter errorReporter) {
        super(context, false, 1);
        this.job = ((CoroutineLambda) errorReporter).create(this, this);
    }

    @Override
    public final void runBody() {
        try {
            DispatchedResume.resumeCancellable(KotlinHelpers.intercepted(this.job), Unit.INSTANCE);
        } catch (Throwable th) {
            if (th instanceof CoroutineDispatcherException) {
                th = ((CoroutineDispatcherException) th).originalCause;
            }
            resumeWith(ResultFactory.createFailure(th));
            throw ScopedJobRunner.<RuntimeException>sneakyThrow(th);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
