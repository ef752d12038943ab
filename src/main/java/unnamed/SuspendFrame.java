/*
 * Continuation frame that records the resume result and re-enters the owner's invoke with itself.
 */
package unnamed;

public final class SuspendFrame extends BaseContinuation {
    public SuspendFunction scope;
    public ContextHolder context;
    public Object result;
    public int state;
    public final SuspendFunction owner;

    public SuspendFrame(SuspendFunction owner, BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of state is set before re-entry, and the lower bits are left unchanged.
        this.state |= 0x80000000;
        return this.owner.invoke(null, this);
    }
}
