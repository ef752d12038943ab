/*
 * Holds a list of fleet history items and derives an ordered list of their sessions in which
 * consecutive repeats of the same address collapse into one. It also provides value equality and a
 * lazily built serializer array.
 */
package unnamed;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import java.util.ArrayList;
import java.util.List;

public final class FleetElevatorNodesDTO {
    public static final FleetElevatorNodesDTOCompanion Companion = new FleetElevatorNodesDTOCompanion();
    public static final Lazy[] childSerializers;
    public List fleetCpus;

    static {
        SerializerSupplier supplier = new SerializerSupplier(5);
        // PUBLICATION mode lets concurrent first accesses each run the supplier while only one
        // result is kept.
        childSerializers = new Lazy[]{LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, supplier)};
    }

    /**
     * Sorting first matters because only neighbours are compared: addresses A, A, B, A after
     * ordering yield sessions A, B, A, not A, B.
     */
    public final ArrayList distinctNodes() {
        ArrayList result = new ArrayList();

        List<HistoryItem> ordered = (List<HistoryItem>) CollectionUtils.orderedBy((Iterable) fleetCpus,
                new NodeOrdering(12));

        for (HistoryItem historyItem : ordered) {
            // If `result` is not empty and the last added node has the same "node" value as the current activity,
            // don't add the activity of the current historyItem.
            if (!result.isEmpty()) {
                Session2 last = (Session2) CollectionUtils.lastOrNull(result);
                // Addresses are compared with ==.
                if (last != null && last.address == historyItem.session.address) {
                    continue;
                }
            }

            // Otherwise, add the activity of the current historyItem.
            result.add(historyItem.session);
        }

        return result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FleetElevatorNodesDTO)) return false;

        FleetElevatorNodesDTO that = (FleetElevatorNodesDTO) other;
        return Checks.areEqual(this.fleetCpus, that.fleetCpus);
    }

    @Override
    public final int hashCode() {
        // fleetCpus is dereferenced directly, so a null list throws here.
        int result = this.fleetCpus.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return String.format("FleetElevatorNodesDTO(fleetCpus=%s)", this.fleetCpus);
    }
}
