/*
 * Gives callers the one shared serializer instance of the device DTO, so every lookup returns the
 * same object.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

/** RequestAuthResponseDeviceDto.Companion: hands out the DTO's serializer. */
public final class RequestAuthResponseDeviceDtoCompanion {
    public final KSerializer serializer() {
        return RequestAuthResponseDeviceDtoSerializer.instance;
    }
}
