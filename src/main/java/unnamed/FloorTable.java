/*
 * Parses a fixed-layout record from a list of byte values into floor positions, reference
 * positions and a node-to-floor map, plus a node count, floor count and active flag.
 * createFloorPlan combines this data with a door map to build Floor objects that hold their node
 * entries, and picks an elevator mode from the cabin door types it finds. toString, equals and
 * hashCode cover all six fields.
 */
package unnamed;

import kotlin.collections.EmptyList;

import java.util.ArrayList;
import java.util.List;

public final class FloorTable {

    public List floorPos;   // kMaxFloors + 1
    public List refPos;
    public List nodeToFloor;    // kMaxNodes

    public byte noOfNodes;
    public byte noOfFloors;
    public byte active;

    // Layout: 9 floor positions and 32 reference positions as 16-bit values,
    // then 16 node entries followed by the node count, floor count and active flag.
    public FloorTable(List list) {
        List elist = EmptyList.INSTANCE;
        byte b2 = 0;
        this.floorPos = elist;
        this.refPos = elist;
        this.nodeToFloor = elist;
        this.noOfNodes = b2;
        this.noOfFloors = b2;
        this.active = b2;

        ArrayList arraylist = new ArrayList();
        int index1 = 0;

        int index = 0;
        // index runs from 0 through 8, reading nine little-endian 16-bit values at offsets 0..17,
        // with index1 advancing by 2 each time.
        while (true) {
            arraylist.add(Short.valueOf(AppUtils.readShortLE(index1, list)));
            index1 += 2;
            if (index == 0x08) {
                break;
            }
            index++;
        }
        this.floorPos = arraylist;

        arraylist = new ArrayList();
        index = 0;
        // Reads 32 values for index 0..31 at offsets 18..81.
        while (true) {
            arraylist.add(Short.valueOf(AppUtils.readShortLE(index1, list)));
            index1 += 2;
            if (index == 0x1F) {
                break;
            }
            index++;
        }
        this.refPos = arraylist;

        arraylist = new ArrayList();
        index = 0;
        // Stores 16 raw elements at offsets 82..97 unchanged; createFloorPlan later casts them to
        // ByteValue.
        while (true) {
            arraylist.add(list.get(index1));
            ++index1;
            if (index == 0x0F) {
                break;
            }
            index++;
        }
        this.nodeToFloor = arraylist;

        // The counts sit at offsets 98..100, so the list must hold at least 101 elements.
        this.noOfNodes = ((ByteValue) list.get(index1)).value;
        this.noOfFloors = ((ByteValue) list.get(index1 + 1)).value;
        this.active = ((ByteValue) list.get(index1 + 2)).value;
    }

    public final Pair2 createFloorPlan(DoorMap doorMap) {
        ArrayList floorList = new ArrayList();

        // Counts are read as unsigned. Floor i takes floorPos[i+1], skipping entry 0, scaled by
        // 1.5; for example, a stored 200 gives position 300.
        int fcnt = noOfFloors & 0xFF;
        for (int floorIndex = 0; floorIndex < fcnt; floorIndex++) {
            float pos = ((Number) floorPos.get(floorIndex + 1)).shortValue() * 1.5f;
            ArrayList nodes = new ArrayList();
            Floor floor = new Floor();
            floor.position = pos;
            floor.nodes = nodes;

            floorList.add(floor);
        }

        int ncnt = noOfNodes & 0xFF;
        boolean hasA = false;
        boolean hasC = false;
        for (int nr = 0; nr < ncnt; nr++) {
            // Floor numbers are 1-based, so a stored 0 gives -1. A node whose floor is outside the
            // built floors is not placed, but its door type, looked up at key nr+1, still counts
            // toward the mode.
            int floorNr = (((ByteValue) nodeToFloor.get(nr)).value & 0xFF) - 1;
            DoorType type = (DoorType) doorMap.doors.get(nr + 1);
            if (ListFactory.indices(floorList).contains(floorNr)) {
                List nodes = ((Floor) floorList.get(floorNr)).nodes;
                FloorEntry entry = new FloorEntry();
                entry.index = nr;
                entry.doorType = type;
                nodes.add(entry);
            }

            if (type == DoorType.CabinDoorA) {
                hasA = true;
            }
            if (type == DoorType.CabinDoorC) {
                hasC = true;
            }
        }

        // AOnly is also the result when neither cabin door type appears. Both types give AandC,
        // and C alone gives COnly.
        ElevatorMode mode = ElevatorMode.AOnly;
        if (hasA && hasC) {
            mode = ElevatorMode.AandC;
        } else if (hasC) {
            mode = ElevatorMode.COnly;
        }

        return new Pair2(floorList, mode);
    }

    @Override
    public final String toString() {
        String t_noOfNodes = ByteValue.toUnsignedString(noOfNodes);
        String t_noOfFloors = ByteValue.toUnsignedString(noOfFloors);
        String t_active = ByteValue.toUnsignedString(active);

        // Reports the fixed limits 16 and 8, and prints the counts as unsigned.
        int t_kMaxNodes = 16;
        int t_kMaxFloors = 8;
        return "FloorTableTyp" +
                "(" +
                "kMaxNodes=" + t_kMaxNodes + ", " +
                "kMaxFloors=" + t_kMaxFloors + ", " +
                "floorPos=" + floorPos + ", " +
                "refPos=" + refPos + ", " +
                "nodeToFloor=" + nodeToFloor + ", " +
                "noOfNodes=" + t_noOfNodes + ", " +
                "noOfFloors=" + t_noOfFloors + ", " +
                "active=" + t_active +
        ")";
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o instanceof FloorTable) {
            FloorTable ft = (FloorTable) o;

            return Checks.areEqual(floorPos, ft.floorPos)
                    && Checks.areEqual(refPos, ft.refPos)
                    && Checks.areEqual(nodeToFloor, ft.nodeToFloor)
                    && noOfNodes == ft.noOfNodes
                    && noOfFloors == ft.noOfFloors
                    && active == ft.active;
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Starts at 15624 and folds in the list hashes with multiplier 31. noOfNodes is added
        // without a multiplier; floors and active each get one.
        int result = 15624;

        result = StringFormat.combineHash(floorPos, result, 31);
        result = StringFormat.combineHash(refPos, result, 31);
        result = StringFormat.combineHash(nodeToFloor, result, 31);
        result = result + noOfNodes;
        result = (31 * result) + noOfFloors;
        result = (31 * result) + active;

        return result;
    }
}
