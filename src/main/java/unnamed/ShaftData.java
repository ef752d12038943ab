/*
 * Parses the floor file once into floor positions and per-slot floor numbers, skipping the door
 * positions, and builds the drawable plan on demand. The counts at bytes 98 and 99 are kept raw
 * and clamped in build, so counts that are too large cannot index past the parsed lists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The shaft measure's floor file (/cibes/floor, at least 101 bytes, as FloorListAdapter and the
 * teach screen read it): 9 little-endian shorts indexed by floor number (floor positions in 1.5 mm
 * steps; entry 0 is no floor), 32 shorts (two door
 * positions per node slot), 16 bytes (the floor number each node slot reports, 1-based), the node
 * count, the floor count and the completeness flag (1).
 */
public final class ShaftData {
    public final List floorPositions = new ArrayList();
    public final List nodeFloors = new ArrayList();
    public final byte nodeCount;
    public final byte floorCount;

    public ShaftData(List bytes) {
        int offset = 0;
        for (int i = 0; i < 9; i++) {
            this.floorPositions.add(Short.valueOf(AppUtils.readShortLE(offset, bytes)));
            offset += 2;
        }
        // Offset is 18 after the nine shorts. Skipping the 64 door bytes puts the node floors at
        // bytes 82 to 97.
        offset += 64;
        for (int i = 0; i < 16; i++) {
            // Read unsigned, so a floor number is in the range 0 to 255.
            this.nodeFloors.add(Integer.valueOf(((ByteValue) bytes.get(offset + i)).value & 0xff));
        }
        this.nodeCount = ((ByteValue) bytes.get(98)).value;
        this.floorCount = ((ByteValue) bytes.get(99)).value;
    }

    /**
     * The floor plan ElevatorSetupView draws: first = the floors from floor 1 up (List of Floor:
     * position, and a FloorEntry per node slot on that floor that serves a cabin door, door type
     * from the cabin door file), second = the ElevatorMode (which cabin doors occur).
     */
    public final ResultPair build(DoorMap doorMap) {
        ArrayList floors = new ArrayList();
        boolean hasA = false;
        boolean hasC = false;
        // Entry 0 is no floor, so at most 8 floors are built. A floorCount of 12 gives 8, and 0
        // gives an empty plan.
        int count = Math.min(this.floorCount & 0xff, this.floorPositions.size() - 1);
        int nodes = Math.min(this.nodeCount & 0xff, this.nodeFloors.size());
        for (int floorNumber = 1; floorNumber <= count; floorNumber++) {
            Floor floor = new Floor();
            floor.position = ((Short) this.floorPositions.get(floorNumber)).shortValue();
            floor.nodes = new ArrayList();
            for (int n = 0; n < nodes; n++) {
                if (((Integer) this.nodeFloors.get(n)).intValue() != floorNumber) {
                    continue;
                }
                // Door map keys are slot + 1, so slot 0 looks up entry 1. Without a door map every
                // slot counts as NoDoor and all floors stay empty.
                DoorType door = doorMap != null ? (DoorType) doorMap.doors.get(n + 1) : DoorType.NoDoor;
                if (door == DoorType.NoDoor) {
                    continue;
                }
                hasA |= door == DoorType.CabinDoorA;
                hasC |= door == DoorType.CabinDoorC;
                FloorEntry entry = new FloorEntry();
                entry.index = n;
                entry.doorType = door;
                floor.nodes.add(entry);
            }
            // A floor is added even with no entries, so there is one element per floor number.
            floors.add(floor);
        }
        // With no A or C door found, the mode falls back to AOnly.
        ElevatorMode mode = hasA && hasC ? ElevatorMode.AandC : (hasC ? ElevatorMode.COnly : ElevatorMode.AOnly);
        return new ResultPair(floors, mode);
    }
}
