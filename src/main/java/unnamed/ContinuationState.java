package unnamed;

public final class ContinuationState extends ContinuationBase {
    public int state;
    public Object result;
    public final StateMachine owner;
    public StateMachine sink;

    @Override
    public final Object invokeSuspend(Object arg) {
        this.result = arg;
        // Sets the sign bit of state and keeps its lower bits; result is stored first so the
        // resumed owner can read it.
        this.state |= Integer.MIN_VALUE;
        return StateMachine.resume(this.owner, this);
    }

    public ContinuationState(StateMachine owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }
}
