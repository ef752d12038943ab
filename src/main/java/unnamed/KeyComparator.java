/*
 * Compares two entries by an int field that kind selects: kind 15 casts both to MappingGroup and
 * uses order, and any other kind casts to ErrItem and uses errNo.
 */
package unnamed;

import java.util.Comparator;

/** Orders the event-text list: kind 15 groups by their order, kind 6 errors by errNo. */
public final class KeyComparator implements Comparator {
    public final int kind;

    public KeyComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        if (this.kind == 15) {
            return Integer.compare(((MappingGroup) a).order, ((MappingGroup) b).order);
        }
        return Integer.compare(((ErrItem) a).errNo, ((ErrItem) b).errNo);
    }
}
