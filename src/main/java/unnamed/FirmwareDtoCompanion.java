/*
 * Gives callers FirmwareDto's serializer, which is always the one shared FirmwareDtoSerializer
 * instance.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

/** FirmwareDto.Companion: hands out the DTO's serializer. */
public final class FirmwareDtoCompanion {
    public final KSerializer serializer() {
        return FirmwareDtoSerializer.INSTANCE;
    }
}
