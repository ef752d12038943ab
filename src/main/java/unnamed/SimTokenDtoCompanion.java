/*
 * Returns the shared EtsDtoSerializer singleton on every call and never creates a new one.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

/** SimTokenDto.Companion: hands out the DTO's serializer. */
public final class SimTokenDtoCompanion {
    public final KSerializer serializer() {
        return EtsDtoSerializer.INSTANCE;
    }
}
