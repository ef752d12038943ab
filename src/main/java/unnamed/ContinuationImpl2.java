/*
 * Holds the suspended state of InvalidationTracker.refreshInvalidation; the L$ and I$ fields keep
 * its locals across suspension. invokeSuspend stores the result and sets label's sign bit to mark
 * a resumed call. It then re-enters the function with this continuation.
 */
package unnamed;

public final class ContinuationImpl2 extends ContinuationImpl {
    public RefreshState L$0;
    public String L$1;
    public String[] L$2;
    public int I$0;
    public int I$1;
    public Object result;
    public int label;
    public final InvalidationTracker this$0;

    public ContinuationImpl2(InvalidationTracker invalidationTrackerArg, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = invalidationTrackerArg;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return InvalidationTracker.access$refreshInvalidation(this.this$0, null, 0, this);
    }
}
