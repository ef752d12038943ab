/*
 * Value type for a node on a floor. Two entries are equal when both index and doorType match, and
 * hashCode combines the same two fields, so entries work as set or map keys.
 */
package unnamed;

/** A node placed on a floor of the floor plan, with the cabin door it serves. */
public final class FloorEntry {
    /** Node number, from 0. */
    public int index;
    public DoorType doorType;

    @Override
    public boolean equals(Object other) {
        return other instanceof FloorEntry && ((FloorEntry) other).index == index && ((FloorEntry) other).doorType == doorType;
    }

    @Override
    public int hashCode() {
        return index * 31 + (doorType == null ? 0 : doorType.hashCode());
    }

    @Override
    public String toString() {
        return "FloorEntry(index=" + index + ", doorType=" + doorType + ")";
    }
}
