/*
 * Every call returns the same shared SystemInfoDtoSerializer instance.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

/** SystemInfoDto.Companion: hands out the DTO's serializer. */
public final class SystemInfoDtoCompanion {
    public final KSerializer serializer() {
        return SystemInfoDtoSerializer.INSTANCE;
    }
}
