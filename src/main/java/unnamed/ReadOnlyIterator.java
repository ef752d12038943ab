/*
 * Read-only iterator in two forms, chosen by kind. Kind 0 drops the first count elements of a
 * sequence; kind 1 pairs each element with its zero-based index. The skip field holds the
 * remaining number to drop in the first form, and the next index in the second.
 */
package unnamed;

import java.util.Iterator;

public final class ReadOnlyIterator implements Iterator, SequenceMarker {
    public final int kind;
    public final Iterator iterator;
    public int skip;

    public ReadOnlyIterator(Iterator it) {
        kind = 1;
        iterator = it;
    }

    /**
     * Dropping happens lazily, on the first call to hasNext or next; for example, source [a, b, c,
     * d] with count 2 yields c, then d.
     */
    public ReadOnlyIterator(SkippingSequence sequence) {
        kind = 0;
        iterator = sequence.source.iterator();
        skip = sequence.count;
    }

    @Override
    public final boolean hasNext() {
        switch (kind) {
            case 0:
                // Stops early if the source runs out, so a count larger than the source just gives
                // an empty iterator.
                while (skip > 0 && iterator.hasNext()) {
                    iterator.next();
                    skip--;
                }
                return iterator.hasNext();
            default:
                return iterator.hasNext();
        }
    }

    @Override
    public final Object next() {
        switch (kind) {
            case 0:
                while (skip > 0 && iterator.hasNext()) {
                    iterator.next();
                    skip--;
                }
                return iterator.next();
            default:
                // Returns the current index and then increments it. A negative value means the int
                // counter overflowed, and ListFactory.throwIndexOverflow is called.
                int i = skip;
                skip = i + 1;
                if (i >= 0) {
                    return new IndexedItem(i, iterator.next());
                }
                ListFactory.throwIndexOverflow();
                throw null;
        }
    }

    @Override
    public final void remove() {
        // Both kinds reject removal.
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
