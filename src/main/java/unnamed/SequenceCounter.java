/*
 * Holds an atomic long counter that starts at Integer.MAX_VALUE and is set to zero by reset.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class SequenceCounter extends ResettableBase {
    public static final SequenceCounterFactory COMPANION = new SequenceCounterFactory(0);
    public final AtomicLong counter = new AtomicLong(Integer.MAX_VALUE);
    
    @Override
    public final void reset() {
        this.counter.set(0L);
    }
}
