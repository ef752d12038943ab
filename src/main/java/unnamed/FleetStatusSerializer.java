/*
 * Reads and writes a FleetStatus as a structure of two optional elements: a nullable string label
 * at index 0 and a nullable Boolean active at index 1. The descriptor is built once in the static
 * block. Decoding loops over whatever indices the input yields, remembering each in a bit mask.
 * Encoding writes the two elements in index order.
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
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Serializer of FleetStatus {label?, active?} (the status of a fleet lift in the /elevators answer).
 */
public final class FleetStatusSerializer implements GeneratedSerializer {
    public static final FleetStatusSerializer INSTANCE = new FleetStatusSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The element count 2 must match the two addElement calls. Both elements are optional, so
        // either may be missing from the input.
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("se.dorrizo.FleetStatus", INSTANCE, 2);
        builder.addElement("label", true);
        builder.addElement("active", true);
        descriptor = builder;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The array order follows the descriptor indices. Both serializers are nullable because
        // both fields may be null.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE)};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        // Bit 1 means label was read and bit 2 means active was read. For example, input with only
        // active gives seen 2, so only active is assigned.
        int seen = 0;
        String v0 = null;
        Boolean v1 = null;
        while (true) {
            int index = input.decodeElementIndex(desc);
            if (index == CompositeDecoder.DECODE_DONE) {
                break;
            }
            switch (index) {
                case 0:
                    v0 = (String) input.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, v0);
                    seen |= 1;
                    break;
                case 1:
                    // Decoded through the nullable form, so an explicit null in the input sets v1
                    // to null and still counts as seen.
                    v1 = (Boolean) input.decodeNullableSerializableElement(desc, 1, BooleanSerializer.INSTANCE, v1);
                    seen |= 2;
                    break;
                default:
                    // Any index beyond 1 fails the decode with an exception.
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(desc);
        // Fields that were never seen keep the values the FleetStatus constructor gives them.
        FleetStatus value = new FleetStatus();
        if ((seen & 1) != 0) {
            value.label = v0;
        }
        if ((seen & 2) != 0) {
            value.active = v1;
        }
        return value;
    }

    @Override
    public final void serialize(Encoder encoder, Object object) {
        FleetStatus value = (FleetStatus) object;
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        // A null label is skipped unless the format encodes defaults, so a round trip keeps null
        // as absent.
        if (output.shouldEncodeElementDefault(desc, 0) || value.label != null) {
            output.encodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, value.label);
        }
        if (output.shouldEncodeElementDefault(desc, 1) || value.active != null) {
            output.encodeNullableSerializableElement(desc, 1, BooleanSerializer.INSTANCE, value.active);
        }
        output.endStructure(desc);
    }
}
