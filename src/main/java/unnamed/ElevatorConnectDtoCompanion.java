/*
 * Gives callers the shared ElevatorConnectDtoSerializer instance for encoding and decoding
 * ElevatorConnectDto.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

/** ElevatorConnectDto.Companion: hands out the DTO's serializer. */
public final class ElevatorConnectDtoCompanion {
    public final KSerializer serializer() {
        return ElevatorConnectDtoSerializer.INSTANCE;
    }
}
