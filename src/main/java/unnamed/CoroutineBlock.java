/*
 * Coroutine lambda body with two arguments, shared by three behaviours chosen by label. invoke
 * creates a fresh copy carrying the first argument as input and runs invokeSuspend on that copy.
 * Labels 0 and 1 cast input to CoroutineResult and return callback.i applied to its b() value. Any
 * other label passes input as a CoroutineEvent to callback.i and returns nx2.a. Input is only set
 * through create, so invokeSuspend relies on create having run first.
 */
package unnamed;

public final class CoroutineBlock extends CountedValue implements ErrorReporter
{
    /**
     * 0 and 1 select the result-reading bodies. Any other value, including the 2 set by the second
     * constructor, selects the event body.
     */
    public final int label;
    public final qx0 callback;
    /**
     * Filled only by create on the new copy. The instance invoke was called on keeps its own input
     * unchanged.
     */
    public Object input;
    
    public CoroutineBlock(final sz continuation, final qx0 callback, final int label) {
        super(2, continuation);
        this.label = label;
        this.callback = callback;
    }
    
    public CoroutineBlock(final qx0 callback, final sz continuation) {
        super(2, continuation);
        this.label = 2;
        this.callback = callback;
    }
    
    @Override
    public final sz create(final sz continuation, final Object o) {
        switch (label) {
            default: {
                // The default copy is built with the two-argument constructor, which fixes label
                // 2, so the copy keeps the event behaviour.
                final CoroutineBlock coroutineBlock = new CoroutineBlock(callback, continuation);
                coroutineBlock.input = o;
                return coroutineBlock;
            }
            case 1: {
                final CoroutineBlock coroutineBlock2 = new CoroutineBlock(continuation, callback, 1);
                coroutineBlock2.input = o;
                return coroutineBlock2;
            }
            case 0: {
                final CoroutineBlock coroutineBlock3 = new CoroutineBlock(continuation, callback, 0);
                coroutineBlock3.input = o;
                return coroutineBlock3;
            }
        }
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (label) {
            default: {
                ((CoroutineBlock)create((sz)o2, (CoroutineEvent)o)).invokeSuspend(nx2.a);
                return nx2.a;
            }
            case 1: {
                return ((CoroutineBlock)create((sz)o2, (zy1)o)).invokeSuspend(nx2.a);
            }
            case 0: {
                return ((CoroutineBlock)create((sz)o2, (zy1)o)).invokeSuspend(nx2.a);
            }
        }
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        switch (label) {
            default: {
                MathUtils2.o(o);
                callback.i((CoroutineEvent)input);
                return nx2.a;
            }
            case 0: {
                MathUtils2.o(o);
                final zy1 value = (zy1)input;
                value.getClass();
                return callback.i(((CoroutineResult)value).b());
            }
            case 1: {
                MathUtils2.o(o);
                final zy1 value2 = (zy1)input;
                value2.getClass();
                return callback.i(((CoroutineResult)value2).b());
            }
        }
    }
}
