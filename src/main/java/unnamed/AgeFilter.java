/*
 * A predicate that picks out stale cache entries.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** Matches cache entries stored before the cutoff time (ms). */
public final class AgeFilter implements Function1<Object, Boolean> {
    public final long cutoff;
    public final int kind;

    public AgeFilter(long cutoff, int kind) {
        this.cutoff = cutoff;
        this.kind = kind;
    }

    @Override
    public Boolean invoke(Object entry) {
        // The comparison is strict: with a cutoff of 1000, an entry stored at 999 matches but one
        // stored at 1000 does not; kind is not consulted.
        return ((CacheEntry) entry).time < this.cutoff;
    }
}
