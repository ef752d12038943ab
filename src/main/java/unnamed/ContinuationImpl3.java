/*
 * Resume state for a suspended collect: invokeSuspend stores the result, sets label's sign bit
 * while keeping its low bits, and re-enters MathUtils.continueCollect with itself.
 */
package unnamed;

public final class ContinuationImpl3 extends ContinuationImpl {
	public Object result;
	public int label;
	public FlowCollector collector;

	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return MathUtils.continueCollect(null, null, this);
	}

	public ContinuationImpl3(final Continuation continuation) {
		super(continuation);
	}
}
