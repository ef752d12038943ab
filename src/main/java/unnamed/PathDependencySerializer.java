/*
 * Turns a PathDependency to and from a kotlinx serialization format as two indexed elements: the
 * file, through ElevatorFileSerializer, and minSize as an int. deserialize accepts them in any
 * order and builds the object only after both were seen; serialize writes both every time.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/** Serializer of PathDependency (an element of SettingsPage.topButtons): path and minSize, both required. */
public final class PathDependencySerializer implements GeneratedSerializer {
    public static final PathDependencySerializer INSTANCE = new PathDependencySerializer();
    private static final SerialDescriptor descriptor;

    static {
        // Element 0 is path and element 1 is minSize; neither is marked optional.
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("se.dorrizo.ParameterGroupDeclaration.PathDependency", INSTANCE, 2);
        builder.addElement("path", false);
        builder.addElement("minSize", false);
        descriptor = builder;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Same order as the descriptor: file serializer first, then int.
        return new KSerializer[]{ElevatorFileSerializer.INSTANCE, IntSerializer.INSTANCE};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        // Bit 1 is set when path was read, bit 2 when minSize was read.
        int seen = 0;
        NodeInfo path = null;
        int minSize = 0;
        while (true) {
            int index = input.decodeElementIndex(desc);
            if (index == CompositeDecoder.DECODE_DONE) {
                break;
            } else if (index == 0) {
                path = (NodeInfo) input.decodeSerializableElement(desc, 0, ElevatorFileSerializer.INSTANCE, path);
                seen |= 1;
            } else if (index == 1) {
                minSize = input.decodeIntElement(desc, 1);
                seen |= 2;
            } else {
                // Any other index is not part of this descriptor and ends decoding with an
                // exception.
                throw new UnknownFieldException(index);
            }
        }
        input.endStructure(desc);
        // E.g. input with path but no minSize leaves seen at 1; 1 & 3 = 1, so a missing field
        // exception is thrown and the starting 0 is never used as a size.
        if ((seen & 3) != 3) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, desc);
        }
        return new PathDependency(path, minSize);
    }

    @Override
    public final void serialize(Encoder encoder, Object object) {
        PathDependency value = (PathDependency) object;
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        // Neither element is skipped when it has a default, unlike topButtons in a settings page.
        output.encodeSerializableElement(desc, 0, ElevatorFileSerializer.INSTANCE, value.path);
        output.encodeIntElement(desc, 1, value.minSize);
        output.endStructure(desc);
    }
}
