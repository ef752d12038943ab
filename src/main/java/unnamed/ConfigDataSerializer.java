/*
 * Converts ConfigData to and from the kotlinx serialization element stream, such as the JSON of
 * stored and shared packages. The descriptor lists four elements by index. deserialize reads them
 * in any order, records each one in a bit mask, checks that the two required ones arrived and then
 * builds the object. serialize writes them back and drops null optional fields unless the format
 * asks for defaults.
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
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Serializer of ConfigData, in the form the kotlinx serialization plugin generates: elements by index, a bit per element seen.
 */
public final class ConfigDataSerializer implements GeneratedSerializer {
    public static final ConfigDataSerializer INSTANCE = new ConfigDataSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The element names become the keys of encoded files, so renaming one means files written
        // earlier no longer match it.
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("se.dorrizo.ConfigData", INSTANCE, 4);
        // false marks path and data as required: they have no default, so deserialize fails when
        // either is absent.
        builder.addElement("path", false);
        builder.addElement("data", false);
        // true marks type and product as optional; a missing one stays null.
        builder.addElement("type", true);
        builder.addElement("product", true);
        descriptor = builder;
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(TagBitSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        // Bit 1 is path, 2 is data, 4 is type and 8 is product.
        int seen = 0;
        String v0 = null;
        String v1 = null;
        TagBit v2 = null;
        String v3 = null;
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
                case 2:
                    // Both optional elements are decoded through nullable serializers, so an
                    // explicit null in the input is accepted and gives null.
                    v2 = (TagBit) input.decodeNullableSerializableElement(desc, 2, TagBitSerializer.INSTANCE, v2);
                    seen |= 4;
                    break;
                case 3:
                    v3 = (String) input.decodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, v3);
                    seen |= 8;
                    break;
                // Any index outside 0..3 means the decoder reported an element this descriptor
                // does not have.
                default:
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(desc);
        // Example: input with only path gives seen = 1, and 1 & 3 = 1, so the missing-field
        // exception names data. With both path and data present, seen is at least 3 and the check
        // passes.
        if ((seen & 3) != 3) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, desc);
        }
        return new ConfigData(v0, v1, v2, v3);
    }

    @Override
    public final void serialize(Encoder encoder, Object object) {
        ConfigData value = (ConfigData) object;
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        output.encodeStringElement(desc, 0, value.path);
        output.encodeStringElement(desc, 1, value.data);
        // A null type is left out unless the encoder is set to write defaults, and deserialize
        // turns its absence back into null.
        if (output.shouldEncodeElementDefault(desc, 2) || value.type != null) {
            output.encodeNullableSerializableElement(desc, 2, TagBitSerializer.INSTANCE, value.type);
        }
        if (output.shouldEncodeElementDefault(desc, 3) || value.product != null) {
            output.encodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, value.product);
        }
        output.endStructure(desc);
    }
}
