/*
 * Holds one fixed key and value as a read-only map entry, with public next and prev links that
 * other code can set to chain nodes together.
 */
package unnamed;

import java.util.Map;

public final class MapNode implements Map.Entry {
    public MapNode next;
    public MapNode prev;
    public final Object key;
    public final Object value;

    public MapNode(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MapNode)) return false;
        MapNode other = (MapNode) o;
        // Key and value must be non-null, because equals and hashCode call methods on them
        // directly. Only another MapNode can compare equal, and the links are ignored.
        return key.equals(other.key) && value.equals(other.value);
    }

    @Override
    public final Object getKey() {
        return key;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final int hashCode() {
        // XOR of the key and value hashes, the combination the Map.Entry contract defines.
        return key.hashCode() ^ value.hashCode();
    }

    @Override
    public final Object setValue(Object value) {
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public final String toString() {
        return key + "=" + value;
    }
}
