/*
 * kotlinx serializer for ElevatorConfigs with a single optional element, items, read and written
 * as a list through ListSerializer over FleetElevatorActivityDtoSerializer. Decoding loops over
 * element indices until DECODE_DONE and builds the holder, whose constructor turns an absent list
 * into an empty one. Encoding drops the element when it equals an empty list, unless the format
 * asks for defaults, so an empty holder writes an empty object.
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

/**
 * Serializer of ElevatorConfigs ({items: [FleetElevatorActivityDTO]}, items optional: an empty list).
 */
public final class ElevatorConfigsSerializer implements GeneratedSerializer {
    public static final ElevatorConfigsSerializer INSTANCE = new ElevatorConfigsSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("se.dorrizo.ElevatorConfigs", INSTANCE, 1);
        // The true flag marks items optional, so input without it decodes with no missing-field
        // error.
        builder.addElement("items", true);
        descriptor = builder;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // One child serializer per descriptor element, in element order; deserialize and serialize
        // build the same list serializer.
        return new KSerializer[]{BuiltinSerializersKt.ListSerializer(FleetElevatorActivityDtoSerializer.INSTANCE)};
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
        java.util.List v0 = null;
        while (true) {
            // Indices arrive in input order, not element order, which is why the loop runs until
            // DECODE_DONE instead of reading element 0 directly.
            int index = input.decodeElementIndex(desc);
            if (index == CompositeDecoder.DECODE_DONE) {
                break;
            }
            switch (index) {
                case 0:
                    // The list read so far is passed as the previous value, for formats that
                    // update it.
                    v0 = (java.util.List) input.decodeSerializableElement(desc, 0, BuiltinSerializersKt.ListSerializer(FleetElevatorActivityDtoSerializer.INSTANCE), v0);
                    // The bit is recorded, but with no required elements there is no missing-field
                    // check afterwards.
                    seen |= 1;
                    break;
                default:
                    // Any index outside the descriptor ends decoding with UnknownFieldException.
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(desc);
        // v0 stays null when items never appeared, and the constructor then supplies an empty
        // list.
        return new ElevatorConfigs(v0);
    }

    @Override
    public final void serialize(Encoder encoder, Object object) {
        ElevatorConfigs value = (ElevatorConfigs) object;
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        // An empty items list is skipped unless the format encodes defaults. For example, items []
        // writes no items key, while a one-record list is written.
        if (output.shouldEncodeElementDefault(desc, 0) || !Checks.areEqual(value.items, new java.util.ArrayList())) {
            output.encodeSerializableElement(desc, 0, BuiltinSerializersKt.ListSerializer(FleetElevatorActivityDtoSerializer.INSTANCE), value.items);
        }
        output.endStructure(desc);
    }
}
