/*
 * kotlinx.serialization serializer for TeachActivityData with one required int element, node, at
 * index 0. The static block builds the shared descriptor under the serial name
 * se.dorrizo.CibesTeachActivity.TeachActivityData and exposes one INSTANCE. deserialize reads
 * elements until the decoder signals the end, and serialize writes node as element 0.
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

public final class TeachActivityDataSerializer
implements GeneratedSerializer {
    public static final TeachActivityDataSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        TeachActivityDataSerializer teachActivityDataSerializer;
        INSTANCE = teachActivityDataSerializer = new TeachActivityDataSerializer();
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("se.dorrizo.CibesTeachActivity.TeachActivityData", teachActivityDataSerializer, 1);
        // false marks node as not optional, so input without it fails decoding.
        builder.addElement("node", false);
        descriptor = builder;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = TeachActivityDataSerializer.descriptor;
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        boolean bl = true;
        int n = 0;
        int n2 = 0;
        while (bl) {
            int n3;
            // decodeElementIndex returns -1 once all elements are read; any index besides 0 is an
            // unknown field and throws.
            if ((n3 = composite.decodeElementIndex(descriptor)) != -1) {
                if (n3 != 0) {
                    throw new UnknownFieldException(n3);
                }
                n2 = composite.decodeIntElement(descriptor, 0);
                // Bit 0 of n records that node was seen; a repeated node just overwrites n2.
                n |= 1;
                continue;
            }
            bl = false;
        }
        composite.endStructure(descriptor);
        // The mask must equal 1, meaning node was present. Otherwise throwMissingFieldException
        // reports it by comparing the seen mask with the expected 1, and throw null is
        // unreachable.
        if (1 == n) {
            TeachActivityData data = new TeachActivityData();
            data.node = n2;
            return data;
        }
        PluginExceptionsKt.throwMissingFieldException(n, 1, TeachActivityDataSerializer.descriptor);
        throw null;
    }

    @Override
    public final void serialize(Encoder object, Object object2) {
        object2 = (TeachActivityData)object2;
        CompositeEncoder structure = object.beginStructure(descriptor);
        structure.encodeIntElement(descriptor, 0, ((TeachActivityData)object2).node);
        structure.endStructure(descriptor);
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{IntSerializer.INSTANCE};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
