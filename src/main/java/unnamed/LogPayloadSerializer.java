/*
 * Decodes and encodes LogPayload as an object with one optional element, sections: a nullable list
 * whose items go through LogSectionSerializer. Decoding reads element indices until DECODE_DONE
 * and records each element it finds in a seen bitmask. The value is built only after that, so an
 * absent key leaves the field at its default.
 */
package unnamed;

import java.util.List;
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

/**
 * Serializer of LogPayload {sections?: [LogSection]} (the logs of a .liftinfo file).
 */
public final class LogPayloadSerializer implements GeneratedSerializer {
    public static final LogPayloadSerializer INSTANCE = new LogPayloadSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The serial name and element order are fixed here; index 0 is sections, and true marks it
        // optional, so a missing key is allowed.
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("se.dorrizo.LogPayload", INSTANCE, 1);
        builder.addElement("sections", true);
        descriptor = builder;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Array order matches the descriptor's element indices.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(BuiltinSerializersKt.ListSerializer(LogSectionSerializer.INSTANCE))};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        int seen = 0;
        List v0 = null;
        while (true) {
            int index = input.decodeElementIndex(desc);
            if (index == CompositeDecoder.DECODE_DONE) {
                break;
            }
            switch (index) {
                case 0:
                    // An explicit null is accepted here and stored as a null list.
                    v0 = (List) input.decodeNullableSerializableElement(desc, 0, BuiltinSerializersKt.ListSerializer(LogSectionSerializer.INSTANCE), v0);
                    seen |= 1;
                    break;
                default:
                    // Index 0 is the only element, so any other index throws
                    // UnknownFieldException.
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(desc);
        LogPayload value = new LogPayload();
        // Checked through seen, so a missing key does not overwrite the field's own default.
        if ((seen & 1) != 0) {
            value.sections = v0;
        }
        return value;
    }

    @Override
    public final void serialize(Encoder encoder, Object object) {
        LogPayload value = (LogPayload) object;
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        // A null list is left out unless the encoder is set to encode defaults; in that case an
        // explicit null is written.
        if (output.shouldEncodeElementDefault(desc, 0) || value.sections != null) {
            output.encodeNullableSerializableElement(desc, 0, BuiltinSerializersKt.ListSerializer(LogSectionSerializer.INSTANCE), value.sections);
        }
        output.endStructure(desc);
    }
}
