/*
 * A continuation frame for SuspendSource.execute. invokeSuspend stores the resumed result, sets
 * label's sign bit and calls owner.execute(null, this) again, handing itself back so execute can
 * read result and label.
 */
package unnamed;

public final class SuspendingContinuation3 extends ContinuationFrame
{
    public Object obj1;
    public Object obj2;
    public final SuspendSource owner;
    public Object result;
    public SuspendState frame;
    public SuspendSource helper;
    public int label;

    public SuspendingContinuation3(final SuspendSource owner, final ContinuationFrame continuationFrame) {
        super(continuationFrame);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
