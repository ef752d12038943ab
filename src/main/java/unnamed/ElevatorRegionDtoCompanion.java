/*
 * Gives callers the shared ElevatorRegionDtoSerializer instance for encoding and decoding
 * ElevatorRegionDto.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

/** ElevatorRegionDto.Companion: hands out the DTO's serializer. */
public final class ElevatorRegionDtoCompanion {
    public final KSerializer serializer() {
        return ElevatorRegionDtoSerializer.INSTANCE;
    }
}
