/*
 * Wraps the server's device record as a value with final fields. It is built from a
 * RequestAuthResponseDeviceDto and turned back into one by toDto. Equality, hashing, text and
 * serialization all go through that DTO, so the stored JSON has exactly the DTO's shape.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/** One device of the logged-in user, as stored in the auth state (same JSON as the server's record). */
public final class AuthDevice {
    public static final Companion Companion = new Companion();
    public final String deviceName;
    public final String deviceModel;
    public final String deviceOS;
    public final String userDeviceId;
    public final Boolean currentDevice;

    /**
     * The five fields are read out and the DTO reference itself is not kept.
     */
    public AuthDevice(RequestAuthResponseDeviceDto dto) {
        this.deviceName = dto.deviceName;
        this.deviceModel = dto.deviceModel;
        this.deviceOS = dto.deviceOS;
        this.userDeviceId = dto.userDeviceId;
        this.currentDevice = dto.currentDevice;
    }

    public final RequestAuthResponseDeviceDto toDto() {
        // A new DTO is built on every call, so equals, hashCode and toString each allocate one or
        // two.
        return new RequestAuthResponseDeviceDto(31, this.deviceName, this.deviceModel, this.deviceOS, this.userDeviceId, this.currentDevice);
    }

    @Override
    public boolean equals(Object other) {
        // This delegates to the DTO's equals, so equality follows whatever fields the DTO
        // compares.
        return other instanceof AuthDevice && toDto().equals(((AuthDevice) other).toDto());
    }

    @Override
    public int hashCode() {
        return toDto().hashCode();
    }

    @Override
    public String toString() {
        return toDto().toString();
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return Serializer.INSTANCE;
        }
    }

    /** Reads and writes the device in the server record's form. */
    public static final class Serializer implements KSerializer {
        public static final Serializer INSTANCE = new Serializer();

        private static KSerializer dto() {
            // The serializer is fetched on every use rather than cached here.
            return (KSerializer) RequestAuthResponseDeviceDtoSerializer.instance;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return dto().getDescriptor();
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            // Decoding goes through the DTO and then wraps it, mirroring serialize, which unwraps
            // with toDto before encoding.
            return new AuthDevice((RequestAuthResponseDeviceDto) dto().deserialize(decoder));
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            dto().serialize(encoder, ((AuthDevice) value).toDto());
        }
    }
}
