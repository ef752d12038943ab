/*
 * Converts a FleetElevatorLogDto to and from any kotlinx serialization format as a structure of
 * two optional elements: a nullable string at index 0 and a nullable list of EventLogEntry at
 * index 1. The static block builds the descriptor once. Both deserialize and serialize walk the
 * same element indices, so the numbers in the switch and in the encode calls must match the
 * addElement order. FleetLogSourceSerializer hands INSTANCE to each item of its groups list.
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
import kotlinx.serialization.internal.StringSerializer;

/**
 * Serializer of FleetElevatorLogDto {hsop?, records?: [EventLogEntry]} (one node log of a fleet lift).
 */
public final class FleetElevatorLogDtoSerializer implements GeneratedSerializer {
    public static final FleetElevatorLogDtoSerializer INSTANCE = new FleetElevatorLogDtoSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // Both elements are marked optional, so input lacking either one still decodes. The count
        // 2 must equal the number of addElement calls.
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("se.dorrizo.FleetElevatorLogDTO", INSTANCE, 2);
        builder.addElement("hsop", true);
        builder.addElement("records", true);
        descriptor = builder;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The array order matches the descriptor's indices: 0 is the nullable string and 1 is the
        // nullable list.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(BuiltinSerializersKt.ListSerializer(EventLogEntrySerializer.INSTANCE))};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        // Bit 1 marks element 0 as seen and bit 2 marks element 1. For example, input carrying
        // only records gives seen 2, so hsop keeps whatever the FleetElevatorLogDto constructor
        // gave it.
        int seen = 0;
        String v0 = null;
        List v1 = null;
        while (true) {
            int index = input.decodeElementIndex(desc);
            if (index == CompositeDecoder.DECODE_DONE) {
                break;
            }
            switch (index) {
                case 0:
                    // The current v0 is passed as the previous value, for the case where the key
                    // appears more than once.
                    v0 = (String) input.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, v0);
                    seen |= 1;
                    break;
                case 1:
                    v1 = (List) input.decodeNullableSerializableElement(desc, 1, BuiltinSerializersKt.ListSerializer(EventLogEntrySerializer.INSTANCE), v1);
                    seen |= 2;
                    break;
                default:
                    // Any index other than the two declared elements fails the whole decode.
                    throw new UnknownFieldException(index);
            }
        }
        // This runs before the object is built, so the decoder consumes the end of the structure
        // even when the result is discarded.
        input.endStructure(desc);
        FleetElevatorLogDto value = new FleetElevatorLogDto();
        if ((seen & 1) != 0) {
            value.hsop = v0;
        }
        if ((seen & 2) != 0) {
            value.records = v1;
        }
        return value;
    }

    @Override
    public final void serialize(Encoder encoder, Object object) {
        FleetElevatorLogDto value = (FleetElevatorLogDto) object;
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        // A null field is left out unless the format asks to encode defaults. A missing element
        // then decodes back to the constructor's value.
        if (output.shouldEncodeElementDefault(desc, 0) || value.hsop != null) {
            output.encodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, value.hsop);
        }
        if (output.shouldEncodeElementDefault(desc, 1) || value.records != null) {
            output.encodeNullableSerializableElement(desc, 1, BuiltinSerializersKt.ListSerializer(EventLogEntrySerializer.INSTANCE), value.records);
        }
        output.endStructure(desc);
    }
}
