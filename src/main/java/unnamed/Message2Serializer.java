/*
 * Converts Message2 to and from the kotlinx serialization format as a structure of two string
 * elements, both required. The static descriptor is built once and names the elements in index
 * order. childSerializers, deserialize and serialize all depend on that order: index 0 is
 * languageCode and index 1 is message. Decoding accepts the elements in whatever order the format
 * delivers them, and it builds the object only after the structure has ended and both elements
 * were seen.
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
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Serializer of Message2, in the form the kotlinx serialization plugin generates: elements by index, a bit per element seen.
 */
public final class Message2Serializer implements GeneratedSerializer {
    public static final Message2Serializer INSTANCE = new Message2Serializer();
    private static final SerialDescriptor descriptor;

    static {
        // The order of addElement calls fixes the indices used below, and the false flag marks
        // each element as required rather than optional.
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("se.dorrizo.Message", INSTANCE, 2);
        builder.addElement("languageCode", false);
        builder.addElement("message", false);
        descriptor = builder;
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        // Bit 1 records languageCode and bit 2 records message, so a complete input leaves seen at
        // 3.
        int seen = 0;
        String v0 = null;
        String v1 = null;
        while (true) {
            int index = input.decodeElementIndex(desc);
            if (index == CompositeDecoder.DECODE_DONE) {
                break;
            }
            switch (index) {
                case 0:
                    v0 = input.decodeStringElement(desc, 0);
                    seen |= 1;
                    break;
                case 1:
                    v1 = input.decodeStringElement(desc, 1);
                    seen |= 2;
                    break;
                default:
                    // An index beyond the two declared elements means the input does not match
                    // this descriptor.
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(desc);
        // Example: an input with only languageCode leaves seen at 1, and 1 & 3 is 1, not 3, so the
        // missing-field error reports message as absent. A repeated element just sets its bit
        // again, and its last value wins.
        if ((seen & 3) != 3) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, desc);
        }
        Message2 value = new Message2();
        value.languageCode = v0;
        value.message = v1;
        return value;
    }

    @Override
    public final void serialize(Encoder encoder, Object object) {
        Message2 value = (Message2) object;
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        // Elements are written in descriptor order with their indices, so the output always
        // carries both fields.
        output.encodeStringElement(desc, 0, value.languageCode);
        output.encodeStringElement(desc, 1, value.message);
        output.endStructure(desc);
    }
}
