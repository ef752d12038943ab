/*
 * Returns the one shared RegionDtoSerializer instance.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

/** RegionDto.Companion: hands out the DTO's serializer. */
public final class RegionDtoCompanion {
    public final KSerializer serializer() {
        return RegionDtoSerializer.INSTANCE;
    }
}
