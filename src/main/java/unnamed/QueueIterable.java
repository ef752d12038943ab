/*
 * An Iterable view over a BackingSet, narrowed by a name. Each iterator() call builds a new
 * QueueIterator from the set's holder. toString walks one such iterator into a bracketed,
 * comma-separated list.
 */
package unnamed;

import java.util.Iterator;

public final class QueueIterable implements Iterable {
    public final String name;
    public final BackingSet parent;

    public QueueIterable(BackingSet set, String clientId) {
        this.parent = set;
        this.name = clientId;
    }

    @Override
    public final Iterator iterator() {
        BackingSet set = this.parent;
        DelegatingHolder holder = (DelegatingHolder) set.holder;
        // A null holder fails here with NullPointerException before the iterator is built.
        holder.getClass();
        return new QueueIterator(holder, set, this.name);
    }

    @Override
    public final String toString() {
        ListJoiner joiner = new ListJoiner(", ");
        StringBuilder sb = new StringBuilder();
        sb.append((CharSequence) "[");
        joiner.appendTo(sb, iterator());
        sb.append((CharSequence) "]");
        return sb.toString();
    }
}
