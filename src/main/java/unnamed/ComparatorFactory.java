/*
 * Compares two objects by a rule chosen by kind, so one class serves several sorts.
 */
package unnamed;

import java.util.Comparator;

/**
 * Comparators for the lift screens. Kind 4 orders status entries oldest first; kind 5 orders
 * (Rect, view) pairs of the node graph top to bottom.
 */
public final class ComparatorFactory implements Comparator<Object> {
    public final int kind;

    public ComparatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.kind) {
            case 4:
                // Sorts by ascending time, so earlier entries come first.
                return ((StatusEntry) a).time.compareTo(((StatusEntry) b).time);
            case 5:
                // Compares the Rect top edges: a pair at top 40 sorts before one at top 120.
                return Integer.compare(((android.graphics.Rect) ((Pair2) a).first).top, ((android.graphics.Rect) ((Pair2) b).first).top);
            default:
                // Any other kind throws on the first comparison instead of giving an order.
                throw new IllegalStateException("Unknown comparator " + this.kind);
        }
    }
}
