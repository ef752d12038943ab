/*
 * Kotlin coroutine continuation for a StateMachine: invokeSuspend stores the resumed value in
 * result, sets the sign bit of state, and calls StateMachine.resume with owner and itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationState extends ContinuationImpl {
    public int state;
    public Object result;
    public final StateMachine owner;
    public StateMachine sink;

    @Override
    public final Object invokeSuspend(Object arg) {
        this.result = arg;
        this.state |= Integer.MIN_VALUE;
        return StateMachine.resume(this.owner, this);
    }

    public ContinuationState(StateMachine owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }
}
