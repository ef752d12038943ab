/*
 * Keeps rate entries by age: the test is strictly less than, so an entry stamped exactly at the
 * cutoff does not match.
 */
package unnamed;

import java.util.function.Predicate;

/** Matches rate entries older than the cutoff time (ms). */
public final class TimestampCutoff implements Predicate<Object> {
    public final long cutoff;
    public final int kind;

    public TimestampCutoff(long cutoff, int kind) {
        this.cutoff = cutoff;
        this.kind = kind;
    }

    @Override
    public boolean test(Object entry) {
        // Anything that is not a RateEntry throws ClassCastException; kind plays no part in the
        // test.
        return ((RateEntry) entry).time < this.cutoff;
    }
}
