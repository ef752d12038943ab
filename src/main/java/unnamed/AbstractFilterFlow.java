/*
 * Base filter around a source that exposes itself as a suspending, block-based flow. An item
 * matches only when accepts passes and the subclass test approves the source's current value.
 */
package unnamed;

public abstract class AbstractFilterFlow implements Filter {
    public final Source delegate;

    public AbstractFilterFlow(Source source) {
        this.delegate = source;
    }

    public abstract int bufferSize();

    @Override
    public final BlockFlow asFlow(Constraints constraints) {
        // runs the producer block with an empty context, suspending on overflow
        return new BlockFlow(new FilterFlowProducer(this, null, 0), EmptyContext2.INSTANCE, -2, BufferOverflow.SUSPEND);
    }

    @Override
    public final boolean matches(Item i) {
        // Short-circuits, so the source is read only after accepts(i) holds.
        return accepts(i) && test(this.delegate.get());
    }

    public abstract boolean test(Object obj);
}
