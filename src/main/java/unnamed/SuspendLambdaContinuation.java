/*
 * Continuation that stores the resume result and calls the owner's invokeOwner again, passing
 * itself as the state object.
 */
package unnamed;

public final class SuspendLambdaContinuation extends Continuation
{
    public final SuspendOwner owner;
    public int label;
    public Object result;

    public SuspendLambdaContinuation(SuspendOwner owner, Continuation continuation)
    {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        this.result = obj;
        // Sets the sign bit of label and keeps its lower bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.owner.invokeOwner(null, this);
    }
}
