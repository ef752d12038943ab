/*
 * Holds the saved state of a suspending SuspendBlock.invoke call; resuming stores the result, sets
 * the label's sign bit and re-enters invoke with this same object.
 */
package unnamed;

public final class CoroutineContinuation extends uz {
   public Object result;

   public int label;

   public SuspendBlock savedBlock;

   public SuspendFunction savedFunction;

   public Throwable savedError;

   public long savedValue;

   public final SuspendBlock block;

   public CoroutineContinuation(SuspendBlock block, sz completion) {
      super(completion);
      this.block = block;
   }

   @Override
   public final Object l(Object result) {
      this.result = result;
      // Setting the sign bit flags that invoke is being re-entered with a stored result.
      this.label |= Integer.MIN_VALUE;
      return this.block.invoke(null, this);
   }
}
