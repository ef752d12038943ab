/*
 * Job node that hands child failures to its parent job's handleChildFailure. When it completes, it
 * tells the stored continuation that the parent was cancelled.
 */
package unnamed;

public final class DeferredExceptionHandler extends JobBase implements ExceptionHandler {
    public final Continuation2 continuation;

    public DeferredExceptionHandler(Continuation2 cont) {
        this.continuation = cont;
    }

    @Override
    public final boolean onHandleException(Throwable exception){ return parentJob().handleChildFailure(exception); }

    @Override
    public final boolean handlesException() {
        // Always true, so this node always reports that it handles exceptions.
        return true;
    }

    @Override
    public final void onCompletion(Throwable exception) { continuation.onParentCancelled(parentJob()); }
}
