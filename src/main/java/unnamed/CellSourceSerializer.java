/*
 * Converts a CellSource to and from kotlinx structured form as four required int elements,
 * sequence, code, value and time, with indices 0 to 3. Decoding takes the elements in whatever
 * order the decoder reports them, marks each one in a bit set and refuses the result unless all
 * four arrived. Encoding always writes all four in index order.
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

/**
 * Serializer of CellSource, in the form the kotlinx serialization plugin generates: elements by index, a bit per element seen.
 */
public final class CellSourceSerializer implements GeneratedSerializer {
    /**
     * INSTANCE is declared before descriptor, so it already exists when the static block passes it
     * to the descriptor builder.
     */
    public static final CellSourceSerializer INSTANCE = new CellSourceSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("se.dorrizo.CellSource", INSTANCE, 4);
        // The element names are the keys in the encoded data, and false marks each one as
        // required; renaming an element stops data written under the old name from being read.
        builder.addElement("sequence", false);
        builder.addElement("code", false);
        builder.addElement("value", false);
        builder.addElement("time", false);
        descriptor = builder;
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        // Bit 1 stands for sequence, 2 for code, 4 for value and 8 for time; the locals start at 0
        // only until their element is read.
        int seen = 0;
        int v0 = 0;
        int v1 = 0;
        int v2 = 0;
        int v3 = 0;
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
                    v2 = input.decodeIntElement(desc, 2);
                    seen |= 4;
                    break;
                case 3:
                    v3 = input.decodeIntElement(desc, 3);
                    seen |= 8;
                    break;
                default:
                    // An index outside 0 to 3 is rejected, not skipped.
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(desc);
        // For example, if sequence, code and time were seen, seen is 1|2|8 = 11, not 15, so the
        // missing-field exception names value. This check runs after endStructure.
        if ((seen & 15) != 15) {
            PluginExceptionsKt.throwMissingFieldException(seen, 15, desc);
        }
        // The object is built with the no-argument constructor and filled field by field, and only
        // after every check has passed.
        CellSource value = new CellSource();
        value.sequence = v0;
        value.code = v1;
        value.value = v2;
        value.time = v3;
        return value;
    }

    @Override
    public final void serialize(Encoder encoder, Object object) {
        CellSource value = (CellSource) object;
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        output.encodeIntElement(desc, 0, value.sequence);
        output.encodeIntElement(desc, 1, value.code);
        output.encodeIntElement(desc, 2, value.value);
        output.encodeIntElement(desc, 3, value.time);
        output.endStructure(desc);
    }
}
