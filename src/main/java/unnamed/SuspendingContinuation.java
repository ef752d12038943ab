/*
 * Records the resumed result, sets the top bit of labelBits, and passes itself back into
 * subscriber.e, returning whatever e returns. savedSubscriber is left for e to use.
 */
package unnamed;

public final class SuspendingContinuation extends uz
{
    public bf2 savedSubscriber;
    public Object result;
    public int labelBits;
    public final bf2 subscriber;
    
    public SuspendingContinuation(final bf2 subscriber, final uz uz) {
        super(uz);
        this.subscriber = subscriber;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        return subscriber.e(this);
    }
}
