/*
 * A key-value entry that belongs to a SortedEntryMap. Entries order by key alone, while equality
 * and hashing follow the Map.Entry rules over both key and value, so it equals any Map.Entry with
 * an equal key and value. Changing the value first asks the owner, which can refuse it.
 */
package unnamed;

import java.util.Map;

public final class OwnedMapEntry implements Map.Entry, Comparable {
    public final Comparable key;
    public Object value;
    public final SortedEntryMap owner;

    public OwnedMapEntry(SortedEntryMap owner, Comparable comparable, Object obj) {
        this.owner = owner;
        this.key = comparable;
        this.value = obj;
    }

    @Override
    public final int compareTo(Object obj) {
        OwnedMapEntry other = (OwnedMapEntry) obj;
        // A null key on this entry throws NullPointerException here, although equals and hashCode
        // accept null keys.
        return this.key.compareTo(other.key);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            if ((this.key == null ? entry.getKey() == null : this.key.equals(entry.getKey())) && (this.value == null ? entry.getValue() == null : this.value.equals(entry.getValue()))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        return (this.key == null ? 0 : this.key.hashCode()) ^ (this.value != null ? this.value.hashCode() : 0);
    }

    @Override
    public final Object setValue(Object obj) {
        // checkMutable runs before the swap, so if it throws, the old value stays in place;
        // otherwise the previous value is returned.
        this.owner.checkMutable();
        Object obj2 = this.value;
        this.value = obj;
        return obj2;
    }

    @Override
    public final String toString() {
        return this.key + "=" + this.value;
    }
}
