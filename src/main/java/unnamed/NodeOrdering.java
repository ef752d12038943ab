/*
 * Sorts history items by node address, and within one node from the newest position to the oldest.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orderings of node records. Kind 12: history items by node address, and for one node the latest
 * report (highest id) first, so the first item of each node is its current state.
 */
public final class NodeOrdering implements Comparator {
    public final int kind;

    public NodeOrdering(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        HistoryItem first = (HistoryItem) a;
        HistoryItem second = (HistoryItem) b;
        int byNode = Integer.compare(first.session.address, second.session.address);
        // Example: items at addresses 2 and 5 put 2 first. Two items at the same address with
        // positions 7 and 4 put 7 first, because the positions are compared in reverse.
        return byNode != 0 ? byNode : Integer.compare(second.position, first.position);
    }
}
