/*
 * Key made of a set of values and an optional owner, equal to another key only when both parts
 * match; EMPTY has an empty set and a null owner.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Set;

public final class ValueKey {
    public static final ValueKey EMPTY;
    public final Set values;
    public final StatusHelper owner;

    static {
        ArrayList list = new ArrayList<>();
        EMPTY = new ValueKey(CollectionUtils.toSet(list), null);
    }

    public ValueKey(Set values, StatusHelper owner) {
        this.values = values;
        this.owner = owner;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof ValueKey) {
            ValueKey key = (ValueKey) other;
            if (key.values.equals(this.values) && Checks.areEqual(key.owner, this.owner)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // For EMPTY the empty set hashes to 0, giving (0 + 1517) * 41 = 62197, with nothing added
        // for the null owner.
        int result = (this.values.hashCode() + 1517) * 41;
        StatusHelper owner = this.owner;
        return result + (owner != null ? owner.hashCode() : 0);
    }
}
