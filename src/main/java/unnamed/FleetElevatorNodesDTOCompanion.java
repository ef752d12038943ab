/*
 * Hands callers the single FleetElevatorNodesDTOSerializer instance, so serializer lookups for
 * FleetElevatorNodesDTO reach it.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

/** FleetElevatorNodesDTO.Companion: hands out the serializer of FleetElevatorNodesDTO. */
public final class FleetElevatorNodesDTOCompanion {
    public final KSerializer serializer() {
        return FleetElevatorNodesDTOSerializer.INSTANCE;
    }
}
