/*
 * Decodes the door file into a list of exactly 17 DoorType values, one per entry index.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The cabin door file: one little-endian 16-bit entry per node number (entry 0 unused, nodes 1 to
 * 16), 34 bytes. An entry holds the DoorType ordinal; any other value counts as no door.
 */
public final class DoorMap {
    public static final int ENTRIES = 17;

    /** DoorType per node number. */
    public final List doors;

    public DoorMap(List bytes) {
        ArrayList types = new ArrayList();
        DoorType[] values = DoorType.values();
        for (int i = 0; i < ENTRIES; i++) {
            // Entry i uses bytes 2i and 2i+1. A list too short for both gives NoDoor, so 10 bytes
            // fill entries 0 to 4 and leave the rest NoDoor.
            int value = 2 * i + 1 < bytes.size() ? AppUtils.readUShortLE(2 * i, bytes) & 0xffff : DoorType.NoDoor.ordinal();
            // Example: bytes 01 00 give 1, CabinDoorC; 07 00 is past the enum and gives NoDoor.
            types.add(value < values.length ? values[value] : DoorType.NoDoor);
        }
        this.doors = types;
    }
}
