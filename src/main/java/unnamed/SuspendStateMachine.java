/*
 * Continuation for a suspending call in SuspendingHost. It keeps in its fields the values that
 * must survive a suspension and calls back into the host's suspending method when resumed.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.io.Serializable;

public final class SuspendStateMachine extends ContinuationImpl {
    public final SuspendingHost parent;
    public Object key;
    public Serializable payload;
    public ValueCollector collector;
    public ScopeRef context;
    public JobHandle pending;
    public ScopeRef owner;
    public boolean isCancelled;
    public Object state;
    public int label;

    public SuspendStateMachine(SuspendingHost parent, ContinuationImpl completion) {
        super(completion);

        this.parent = parent;
    }

    @Override
    protected final Object invokeSuspend(Object result) {
        return resumeWithResult(result);
    }

    public final Object resumeWithResult(Object result) {
        state = result;
        // Setting the sign bit of label tells the host method it is being resumed with this
        // continuation, not called for the first time.
        label |= -2147483648;

        return parent.invokeSuspending(false, null, this);
    }
}
