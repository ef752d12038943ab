/*
 * Reads and writes a FleetElevatorNodesDTO as a structure with one optional element, fleetCpus,
 * which is a nullable list. The list serializer is not built here. It is taken from
 * FleetElevatorNodesDTO.childSerializers[0].getValue() in childSerializers, deserialize and
 * serialize, so all three use the element type that holder yields.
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
 * Serializer of FleetElevatorNodesDTO, in the form the kotlinx serialization plugin generates: elements by index, a bit per element seen.
 */
public final class FleetElevatorNodesDTOSerializer implements GeneratedSerializer {
    public static final FleetElevatorNodesDTOSerializer INSTANCE = new FleetElevatorNodesDTOSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The element count 1 must match the single addElement below. Marking fleetCpus optional
        // lets an empty structure decode.
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("se.dorrizo.FleetElevatorNodesDTO", INSTANCE, 1);
        builder.addElement("fleetCpus", true);
        descriptor = builder;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The serializer is wrapped in getNullable because fleetCpus may be null in the input.
        return new KSerializer[]{BuiltinSerializersKt.getNullable((KSerializer) FleetElevatorNodesDTO.childSerializers[0].getValue())};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        // Bit 1 records that fleetCpus was present. When it is absent, the field keeps its
        // constructor value rather than being set to null.
        int seen = 0;
        List v0 = null;
        while (true) {
            int index = input.decodeElementIndex(desc);
            if (index == CompositeDecoder.DECODE_DONE) {
                break;
            }
            switch (index) {
                case 0:
                    // The same serializer holder used by childSerializers supplies the element, so
                    // the decoded list has the type the descriptor reports.
                    v0 = (List) input.decodeNullableSerializableElement(desc, 0, (KSerializer) FleetElevatorNodesDTO.childSerializers[0].getValue(), v0);
                    seen |= 1;
                    break;
                default:
                    // Only index 0 is declared, so any other index ends decoding with an
                    // exception.
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(desc);
        FleetElevatorNodesDTO value = new FleetElevatorNodesDTO();
        if ((seen & 1) != 0) {
            value.fleetCpus = v0;
        }
        return value;
    }

    @Override
    public final void serialize(Encoder encoder, Object object) {
        FleetElevatorNodesDTO value = (FleetElevatorNodesDTO) object;
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        // A null list is written only when the format encodes defaults. Otherwise the key is left
        // out entirely.
        if (output.shouldEncodeElementDefault(desc, 0) || value.fleetCpus != null) {
            output.encodeNullableSerializableElement(desc, 0, (KSerializer) FleetElevatorNodesDTO.childSerializers[0].getValue(), value.fleetCpus);
        }
        output.endStructure(desc);
    }
}
