/*
 * Turns a PayloadEncoder to and from a kotlinx serialization format as a structure with one
 * optional element, trailer, a list whose serializer is held in PayloadEncoder.serializers.
 * deserialize starts from a fresh PayloadEncoder and replaces its trailer only when the input had
 * one; serialize always writes the trailer.
 */
package unnamed;

import java.util.List;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * Serializer of PayloadEncoder, in the form the kotlinx serialization plugin generates: elements by index, a bit per element seen.
 */
public final class PayloadEncoderSerializer implements GeneratedSerializer {
    public static final PayloadEncoderSerializer INSTANCE = new PayloadEncoderSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("se.dorrizo.PayloadEncoder", INSTANCE, 1);
        // Marked optional, so input without trailer decodes without a missing field error.
        builder.addElement("trailer", true);
        descriptor = builder;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The element serializer comes from PayloadEncoder.serializers[0] through getValue, the
        // same one deserialize and serialize use.
        return new KSerializer[]{(KSerializer) PayloadEncoder.serializers[0].getValue()};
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
                    v0 = (List) input.decodeSerializableElement(desc, 0, (KSerializer) PayloadEncoder.serializers[0].getValue(), v0);
                    seen |= 1;
                    break;
                // Only index 0 exists; any other index aborts decoding.
                default:
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(desc);
        PayloadEncoder value = new PayloadEncoder();
        // Bit 1 is set only if trailer was read; otherwise the trailer that new PayloadEncoder()
        // gives is kept.
        if ((seen & 1) != 0) {
            value.trailer = v0;
        }
        return value;
    }

    @Override
    public final void serialize(Encoder encoder, Object object) {
        PayloadEncoder value = (PayloadEncoder) object;
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        // Written even when equal to the default, since shouldEncodeElementDefault is not
        // consulted here.
        output.encodeSerializableElement(desc, 0, (KSerializer) PayloadEncoder.serializers[0].getValue(), value.trailer);
        output.endStructure(desc);
    }
}
