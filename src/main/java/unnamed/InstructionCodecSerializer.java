/*
 * Converts InstructionCodec to and from any kotlinx serialization format through a fixed
 * four-element descriptor, in which stride, offset and extendedLayout are required and count is
 * optional. deserialize reads the elements in whatever order the decoder reports and records each
 * one in a bit mask. It then passes that mask to the InstructionCodec constructor along with the
 * values. serialize writes the elements in index order.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * Serializer of InstructionCodec, in the form the kotlinx serialization plugin generates: elements by index, a bit per element seen.
 */
public final class InstructionCodecSerializer implements GeneratedSerializer {
    public static final InstructionCodecSerializer INSTANCE = new InstructionCodecSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The order of addElement fixes indexes 0..3 used by deserialize, serialize and
        // childSerializers, so all of them must change together.
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("se.dorrizo.InstructionCodec", INSTANCE, 4);
        builder.addElement("stride", false);
        builder.addElement("offset", false);
        builder.addElement("extendedLayout", false);
        builder.addElement("count", true);
        descriptor = builder;
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{IntSerializer.INSTANCE, IntSerializer.INSTANCE, BooleanSerializer.INSTANCE, IntSerializer.INSTANCE};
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
        int v0 = 0;
        int v1 = 0;
        boolean v2 = false;
        // The starting value of count when the input omits it. It matches the default that
        // serialize leaves out.
        int v3 = 14;
        while (true) {
            int index = input.decodeElementIndex(desc);
            if (index == CompositeDecoder.DECODE_DONE) {
                break;
            }
            switch (index) {
                case 0:
                    v0 = input.decodeIntElement(desc, 0);
                    seen |= 1;
                    break;
                case 1:
                    v1 = input.decodeIntElement(desc, 1);
                    seen |= 2;
                    break;
                case 2:
                    v2 = input.decodeBooleanElement(desc, 2);
                    seen |= 4;
                    break;
                case 3:
                    v3 = input.decodeIntElement(desc, 3);
                    seen |= 8;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(desc);
        // Mask 7 covers bits 0..2, the required elements. For example, seen = 9 (stride and count)
        // misses offset and extendedLayout and throws. Bit 8, for count, is never required.
        if ((seen & 7) != 7) {
            PluginExceptionsKt.throwMissingFieldException(seen, 7, desc);
        }
        // The argument order is seen, stride, offset, count, extendedLayout, which is not the
        // element order.
        return new InstructionCodec(seen, v0, v1, v3, v2);
    }

    @Override
    public final void serialize(Encoder encoder, Object object) {
        InstructionCodec value = (InstructionCodec) object;
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        output.encodeIntElement(desc, 0, value.stride);
        output.encodeIntElement(desc, 1, value.offset);
        output.encodeBooleanElement(desc, 2, value.extendedLayout);
        // count is written only when it differs from 14 or the format asks for defaults, so the
        // usual value is left out of the output.
        if (output.shouldEncodeElementDefault(desc, 3) || value.count != 14) {
            output.encodeIntElement(desc, 3, value.count);
        }
        output.endStructure(desc);
    }
}
