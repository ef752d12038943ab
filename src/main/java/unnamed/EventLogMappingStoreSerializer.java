/*
 * Reads and writes an EventLogMappingStore as a structure with two optional elements: the mapping
 * list and the error-type list. Decoding collects each element into a local variable and sets a
 * bit in seen for it. Only after the structure has ended is the store built, and only the elements
 * that were seen overwrite its empty-list defaults. Encoding writes the same two elements in index
 * order.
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
 * Serializer of EventLogMappingStore, in the form the kotlinx serialization plugin generates: elements by index, a bit per element seen.
 */
public final class EventLogMappingStoreSerializer implements GeneratedSerializer {
    public static final EventLogMappingStoreSerializer INSTANCE = new EventLogMappingStoreSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The element order fixes indexes 0 and 1. In the serialized form they are named mappings
        // and errorTypes, while the Java fields are mappings and entries.
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("se.dorrizo.EventLogMappingManager", INSTANCE, 2);
        builder.addElement("mappings", true);
        builder.addElement("errorTypes", true);
        descriptor = builder;
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{BuiltinSerializersKt.ListSerializer(EventLogMapping.Companion.serializer()), BuiltinSerializersKt.ListSerializer(ErrorTypeItemSerializer.INSTANCE)};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        // Bit 1 marks mappings as seen and bit 2 marks errorTypes. Input holding only mappings
        // leaves seen at 1, so entries keeps its empty default.
        int seen = 0;
        java.util.List v0 = null;
        java.util.List v1 = null;
        while (true) {
            int index = input.decodeElementIndex(desc);
            if (index == CompositeDecoder.DECODE_DONE) {
                break;
            }
            switch (index) {
                case 0:
                    // The earlier v0 is passed as the previous value, so if the element appears
                    // twice the second decode receives the first result.
                    v0 = (java.util.List) input.decodeSerializableElement(desc, 0, BuiltinSerializersKt.ListSerializer(EventLogMapping.Companion.serializer()), v0);
                    seen |= 1;
                    break;
                case 1:
                    v1 = (java.util.List) input.decodeSerializableElement(desc, 1, BuiltinSerializersKt.ListSerializer(ErrorTypeItemSerializer.INSTANCE), v1);
                    seen |= 2;
                    break;
                default:
                    // Any index other than 0 or 1 ends decoding with UnknownFieldException.
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(desc);
        EventLogMappingStore value = new EventLogMappingStore();
        if ((seen & 1) != 0) {
            value.mappings = v0;
        }
        if ((seen & 2) != 0) {
            value.entries = v1;
        }
        return value;
    }

    @Override
    public final void serialize(Encoder encoder, Object object) {
        EventLogMappingStore value = (EventLogMappingStore) object;
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        // Each element is written when the format asks to encode defaults or when the field is
        // non-null.
        if (output.shouldEncodeElementDefault(desc, 0) || value.mappings != null) {
            output.encodeSerializableElement(desc, 0, BuiltinSerializersKt.ListSerializer(EventLogMapping.Companion.serializer()), value.mappings);
        }
        if (output.shouldEncodeElementDefault(desc, 1) || value.entries != null) {
            output.encodeSerializableElement(desc, 1, BuiltinSerializersKt.ListSerializer(ErrorTypeItemSerializer.INSTANCE), value.entries);
        }
        output.endStructure(desc);
    }
}
