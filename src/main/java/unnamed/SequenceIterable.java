/*
 * Iterable whose iterator() chooses its iterator by kind: kind 0 views the array held in an
 * ActionDispatcher's target as a list, kind 1 walks an ElementSource, and any other kind reads a
 * ListLikeDescriptor.
 */
package unnamed;

import java.util.Iterator;

// The iterator type depends on kind and on the type of source.
public final class SequenceIterable implements Iterable, SequenceMarker {
    public final int kind;
    public final Object source;

    public SequenceIterable(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        switch (kind) {
            case 0:
                // Each call builds a fresh iterator, so the sequence can be walked more than once.
                return new ReadOnlyIterator(
                        StreamUtils.asList((Object[]) ((ActionDispatcher) source).target));
            case 1:
                return new ElementIterator((ElementSource) source);
            default:
                return new ValueIterator((ListLikeDescriptor) source);
        }
    }
}
