/*
 * Holds the server's login or refresh answer together with its kotlinx serializer. All eight
 * fields are nullable and optional, so a JSON object may omit any of them. deserialize collects
 * each decoded element into a slot array indexed like NAMES, and copies the slots into a new
 * object only after the structure ends. serialize writes all eight slots in the same order, nulls
 * included.
 */
package unnamed;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * The server's answer to a login or token refresh: status ("authorized" when logged in), a message
 * when not, and the user's admin, region, access token, devices and roles.
 */
public final class AuthResponse {
    public static final Companion Companion = new Companion();
    /**
     * A key missing from the JSON leaves its field null, since its slot is never filled before the
     * copy.
     */
    public String status;
    public String message;
    public String adminName;
    public String regionName;
    public Integer regionId;
    public String accessToken;
    public List<RequestAuthResponseDeviceDto> devices;
    public List<RequestAuthResponseRoleDto> roles;

    public static final class Companion {
        public final KSerializer serializer() {
            return Serializer.INSTANCE;
        }
    }

    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer INSTANCE = new Serializer();
        private static final PluginGeneratedSerialDescriptor descriptor;
        /**
         * The order matters: descriptor element i, childSerializers()[i] and values slot i must
         * all mean the same field. A new field has to be added at the same position in all three
         * and in the copy lines.
         */
        private static final String[] NAMES = {"status", "message", "adminName", "regionName", "regionId", "accessToken", "devices", "roles"};

        static {
            // The serial name is that of the server DTO rather than of this class; the JSON keys
            // come from NAMES.
            descriptor = new PluginGeneratedSerialDescriptor("se.dorrizo.RequestAuthResponseDTO", INSTANCE, NAMES.length);
            for (String name : NAMES) {
                // Passing true marks every element optional, so absent keys are allowed instead of
                // raising a missing-field error.
                descriptor.addElement(name, true);
            }
        }

        private static KSerializer string() {
            // A nullable wrapper is made on each call, so every string field accepts a JSON null.
            return BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Slots 0 to 3 and 5 are strings, slot 4 is regionId as a nullable Int, slot 6 is the
            // device list and slot 7 the role list. Each list is itself nullable.
            return new KSerializer[]{string(), string(), string(), string(),
                    BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), string(),
                    BuiltinSerializersKt.getNullable(BuiltinSerializersKt.ListSerializer((KSerializer) RequestAuthResponseDeviceDtoSerializer.instance)),
                    BuiltinSerializersKt.getNullable(BuiltinSerializersKt.ListSerializer(RequestAuthResponseRoleDto.Companion.serializer()))};
        }

        @Override
        public final KSerializer[] typeParametersSerializers() {
            return new KSerializer[0];
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            KSerializer[] children = childSerializers();
            CompositeDecoder input = decoder.beginStructure(descriptor);
            AuthResponse response = new AuthResponse();
            Object[] values = new Object[NAMES.length];
            while (true) {
                // Elements are taken in whatever order the decoder reports them, and the loop ends
                // only on DECODE_DONE.
                int index = input.decodeElementIndex(descriptor);
                if (index == CompositeDecoder.DECODE_DONE) {
                    break;
                }
                // An index outside 0..7 cannot be mapped to a slot, so it is rejected before the
                // array is touched.
                if (index < 0 || index >= NAMES.length) {
                    throw new kotlinx.serialization.UnknownFieldException(index);
                }
                // The slot's current value is passed as the previous one, and a repeated key
                // overwrites the slot with its latest decoding.
                values[index] = input.decodeNullableSerializableElement(descriptor, index, children[index], values[index]);
            }
            // The structure is ended before any field is assigned, so a decoding failure leaves no
            // half-filled object behind.
            input.endStructure(descriptor);
            response.status = (String) values[0];
            response.message = (String) values[1];
            response.adminName = (String) values[2];
            response.regionName = (String) values[3];
            response.regionId = (Integer) values[4];
            response.accessToken = (String) values[5];
            response.devices = (List) values[6];
            response.roles = (List) values[7];
            return response;
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            AuthResponse response = (AuthResponse) value;
            KSerializer[] children = childSerializers();
            // The order here is the same as NAMES, and null fields are passed to the encoder as
            // well.
            Object[] values = {response.status, response.message, response.adminName, response.regionName,
                    response.regionId, response.accessToken, response.devices, response.roles};
            CompositeEncoder output = encoder.beginStructure(descriptor);
            for (int i = 0; i < values.length; i++) {
                output.encodeNullableSerializableElement(descriptor, i, children[i], values[i]);
            }
            output.endStructure(descriptor);
        }
    }
}
