/*
 * Reads and writes StatusPayload as a JSON object with two optional string keys. deserialize
 * gathers the values into locals while a bit mask records which keys appeared, then builds the
 * object and copies only those values. serialize writes a key only when its field is not null or
 * when the format asks for defaults. Both methods share the one static descriptor, whose indices
 * are 0 for status and 1 for phoneNumber.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Serializer of StatusPayload (GET /status/<iccid>: {status, phoneNumber?}), in the form the kotlinx serialization plugin generates.
 */
public final class StatusPayloadSerializer implements GeneratedSerializer {
    public static final StatusPayloadSerializer INSTANCE = new StatusPayloadSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The descriptor reports the serial name given here, not the Java class name.
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("se.dorrizo.SimStatusDTO", INSTANCE, 2);
        builder.addElement("status", true);
        builder.addElement("phoneNumber", true);
        descriptor = builder;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The order must follow the descriptor's indices, and both elements are nullable strings.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        // Bit 0 marks status as read and bit 1 marks phoneNumber; JSON with only status leaves
        // seen at 1, so phoneNumber keeps its field default.
        int seen = 0;
        String v0 = null;
        String v1 = null;
        while (true) {
            int index = input.decodeElementIndex(desc);
            if (index == CompositeDecoder.DECODE_DONE) {
                break;
            }
            switch (index) {
                case 0:
                    // The earlier v0 is passed as the old value and replaced, so a key given twice
                    // keeps its last value.
                    v0 = (String) input.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, v0);
                    seen |= 1;
                    break;
                case 1:
                    v1 = (String) input.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, v1);
                    seen |= 2;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(desc);
        StatusPayload value = new StatusPayload();
        // Only keys that appeared are copied, and a key given as JSON null sets its field to null.
        if ((seen & 1) != 0) {
            value.status = v0;
        }
        if ((seen & 2) != 0) {
            value.phoneNumber = v1;
        }
        return value;
    }

    @Override
    public final void serialize(Encoder encoder, Object object) {
        StatusPayload value = (StatusPayload) object;
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        // shouldEncodeElementDefault lets a format that encodes defaults also write null fields;
        // otherwise a null field is left out, so a payload with only status gives
        // {"status":"pending"}.
        if (output.shouldEncodeElementDefault(desc, 0) || value.status != null) {
            output.encodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, value.status);
        }
        if (output.shouldEncodeElementDefault(desc, 1) || value.phoneNumber != null) {
            output.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, value.phoneNumber);
        }
        output.endStructure(desc);
    }
}
