/*
 * Turns NodesInfo to and from any kotlinx format as one optional element, nodes, a nullable list
 * of NodeInfoDto. deserialize reads elements in whatever order the decoder reports them and builds
 * the object only after the structure ends. serialize writes the element only when it carries data
 * or the format asks for defaults.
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
 * Serializer of NodesInfo, in the form the kotlinx serialization plugin generates: elements by index, a bit per element seen.
 */
public final class NodesInfoSerializer implements GeneratedSerializer {
    public static final NodesInfoSerializer INSTANCE = new NodesInfoSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("se.dorrizo.NodesInfo", INSTANCE, 1);
        // true marks the element optional, so input without nodes decodes without a missing-field
        // error.
        builder.addElement("nodes", true);
        descriptor = builder;
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{BuiltinSerializersKt.getNullable(BuiltinSerializersKt.ListSerializer(NodeInfoDto.Companion.serializer()))};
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
                    // Passing the previous v0 lets a decoder that meets the element twice merge
                    // into the earlier value instead of starting over.
                    v0 = (List) input.decodeNullableSerializableElement(desc, 0, BuiltinSerializersKt.ListSerializer(NodeInfoDto.Companion.serializer()), v0);
                    seen |= 1;
                    break;
                default:
                    // Any index other than 0 means the data holds an element this descriptor
                    // lacks, and decoding stops with an error.
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(desc);
        NodesInfo value = new NodesInfo();
        // Without bit 1, nodes keeps its null field default.
        if ((seen & 1) != 0) {
            value.nodes = v0;
        }
        return value;
    }

    @Override
    public final void serialize(Encoder encoder, Object object) {
        NodesInfo value = (NodesInfo) object;
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        // A null list is left out unless the format is set to encode defaults; in that case the
        // null is written explicitly.
        if (output.shouldEncodeElementDefault(desc, 0) || value.nodes != null) {
            output.encodeNullableSerializableElement(desc, 0, BuiltinSerializersKt.ListSerializer(NodeInfoDto.Companion.serializer()), value.nodes);
        }
        output.endStructure(desc);
    }
}
