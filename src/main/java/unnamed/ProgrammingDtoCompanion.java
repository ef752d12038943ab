package unnamed;

import kotlinx.serialization.KSerializer;

/** ProgrammingDto.Companion: hands out the DTO's serializer. */
public final class ProgrammingDtoCompanion {
    public final KSerializer serializer() {
        return ProgrammingDtoSerializer.INSTANCE;
    }
}
