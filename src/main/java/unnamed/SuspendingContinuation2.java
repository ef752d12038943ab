/*
 * Resumption state for ViewVisibility.awaitVisibility: invokeSuspend stores the result, sets the
 * sign bit in stateFlags and calls awaitVisibility again with this continuation.
 */
package unnamed;

public final class SuspendingContinuation2 extends ContinuationImpl {

    public StateCollector collector;
    public CollectTarget target;
    public boolean resumed;
    public Object result;
    public int stateFlags;


    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateFlags |= Integer.MIN_VALUE;
        return ViewVisibility.awaitVisibility(null, false, null, this);
    }

    public SuspendingContinuation2(Continuation ce2) {
        super(ce2);
    }
}
