/*
 * Gives access to the shared serializer instance.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

/** SerialDto.Companion: hands out the DTO's serializer. */
public final class SerialDtoCompanion {
    public final KSerializer serializer() {
        return SerialDtoSerializer.INSTANCE;
    }
}
