package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationImpl4
        extends ContinuationImpl {

    public TaskScope scope;
    public TaskDelegate delegate;
    public Object result;

    /**
     * Each resume sets the sign bit. The lower bits keep the label.
     */
    public int labelState;

    public ContinuationImpl4(ContinuationHandle continuation) {
        super(continuation);
    }

    // Stores the result, marks the continuation as resumed and re-enters the suspend function.
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        int lblState = this.labelState;
        this.labelState = lblState | Integer.MIN_VALUE;

        return MathUtils.execute(null, this);
    }

}
