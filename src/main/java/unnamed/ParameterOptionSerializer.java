/*
 * Turns a ParameterOption to and from a kotlinx serialization format as two indexed elements:
 * value, an int, and label, a nullable string. deserialize reads them in whatever order the
 * decoder gives, and serialize always writes both.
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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Serializer of ParameterOption, in the form the kotlinx serialization plugin generates: elements by index, a bit per element seen.
 */
public final class ParameterOptionSerializer implements GeneratedSerializer {
    public static final ParameterOptionSerializer INSTANCE = new ParameterOptionSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // Both elements are marked required, so a label must appear in the input even when it is
        // null.
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("se.dorrizo.ParameterOption", INSTANCE, 2);
        builder.addElement("value", false);
        builder.addElement("label", false);
        descriptor = builder;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Index 0 is the int value, index 1 the label, which may be null.
        return new KSerializer[]{IntSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        // Bit 1 marks value read, bit 2 marks label read.
        int seen = 0;
        int v0 = 0;
        String v1 = null;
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
                    // Read as nullable, so an explicit null label is accepted and counts as
                    // present.
                    v1 = (String) input.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, v1);
                    seen |= 2;
                    break;
                default:
                    // Any index other than 0 or 1 is an element unknown to the descriptor and
                    // aborts decoding.
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(desc);
        // Both bits are required. E.g. input with only value gives seen 1, and 1 & 3 = 1, so a
        // missing field exception is thrown for label.
        if ((seen & 3) != 3) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, desc);
        }
        return new ParameterOption(v0, v1);
    }

    @Override
    public final void serialize(Encoder encoder, Object object) {
        ParameterOption value = (ParameterOption) object;
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        output.encodeIntElement(desc, 0, value.value);
        // A null label is written as an explicit null rather than left out, as the required
        // element needs.
        output.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, value.label);
        output.endStructure(desc);
    }
}
