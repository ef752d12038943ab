/*
 * Reads and writes a FleetLogSource as a structure with one optional element, groups: a nullable
 * list whose items go through FleetElevatorLogDtoSerializer. Decoding nests three levels deep.
 * Each list item opens its own structure with hsop and records, and each record goes through
 * EventLogEntrySerializer. The serial name given to the descriptor differs from the class name,
 * and formats that write names use that one.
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
 * Serializer of FleetLogSource {groups?: [FleetElevatorLogDto]} (GET elevators/<id>/log?node=).
 */
public final class FleetLogSourceSerializer implements GeneratedSerializer {
    public static final FleetLogSourceSerializer INSTANCE = new FleetLogSourceSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The single element is optional, so an empty object decodes to a FleetLogSource whose
        // groups stays null.
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("se.dorrizo.FleetElevatorLogsDTO", INSTANCE, 1);
        builder.addElement("groups", true);
        descriptor = builder;
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{BuiltinSerializersKt.getNullable(BuiltinSerializersKt.ListSerializer(FleetElevatorLogDtoSerializer.INSTANCE))};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        // Bit 1 marks groups as seen. Without it, the constructor's value of groups is left
        // untouched.
        int seen = 0;
        List v0 = null;
        while (true) {
            int index = input.decodeElementIndex(desc);
            if (index == CompositeDecoder.DECODE_DONE) {
                break;
            }
            switch (index) {
                case 0:
                    // A new ListSerializer is built on each call here and in serialize. Its item
                    // type must stay the same as in childSerializers.
                    v0 = (List) input.decodeNullableSerializableElement(desc, 0, BuiltinSerializersKt.ListSerializer(FleetElevatorLogDtoSerializer.INSTANCE), v0);
                    seen |= 1;
                    break;
                default:
                    // The descriptor has only index 0, so any other index aborts decoding.
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(desc);
        FleetLogSource value = new FleetLogSource();
        if ((seen & 1) != 0) {
            value.groups = v0;
        }
        return value;
    }

    @Override
    public final void serialize(Encoder encoder, Object object) {
        FleetLogSource value = (FleetLogSource) object;
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        // A null list is written only when the format encodes defaults. Otherwise the key is
        // omitted.
        if (output.shouldEncodeElementDefault(desc, 0) || value.groups != null) {
            output.encodeNullableSerializableElement(desc, 0, BuiltinSerializersKt.ListSerializer(FleetElevatorLogDtoSerializer.INSTANCE), value.groups);
        }
        output.endStructure(desc);
    }
}
