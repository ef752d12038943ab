/*
 * Reads and writes ErrItem as eight elements: errNo, display and value are required, and the other
 * five are optional and nullable. Decoding reads each element by index into a local, records it in
 * a bitmask, throws when a required element is absent and hands mask and values to the ErrItem
 * constructor. The two list elements use serializers from ErrItem.lazySerializers slots 6 and 7,
 * so childSerializers, deserialize and serialize must all read the same slots. Encoding always
 * writes the required three and skips each null optional one unless defaults are requested.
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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Serializer of ErrItem, in the form the kotlinx serialization plugin generates: elements by index, a bit per element seen.
 */
public final class ErrItemSerializer implements GeneratedSerializer {
    public static final ErrItemSerializer INSTANCE = new ErrItemSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("se.dorrizo.ErrItem", INSTANCE, 8);
        // A false flag marks an element required, so errNo, display and value must all be present
        // for the mask check to pass.
        builder.addElement("errNo", false);
        builder.addElement("display", false);
        builder.addElement("value", false);
        builder.addElement("explain", true);
        builder.addElement("errType", true);
        builder.addElement("source", true);
        builder.addElement("displayTrans", true);
        builder.addElement("explainTrans", true);
        descriptor = builder;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Order is element order. Only the last two come from ErrItem's lazily created
        // serializers, each wrapped as nullable.
        return new KSerializer[]{IntSerializer.INSTANCE, StringSerializer.INSTANCE, IntSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable((KSerializer) ErrItem.lazySerializers[6].getValue()), BuiltinSerializersKt.getNullable((KSerializer) ErrItem.lazySerializers[7].getValue())};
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
        // Primitive locals need a start value, but 0 never reaches the constructor unread, because
        // a missing errNo or value fails the mask check below.
        int v0 = 0;
        String v1 = null;
        int v2 = 0;
        String v3 = null;
        Integer v4 = null;
        String v5 = null;
        List v6 = null;
        List v7 = null;
        while (true) {
            int index = input.decodeElementIndex(desc);
            if (index == CompositeDecoder.DECODE_DONE) {
                break;
            }
            switch (index) {
                case 0:
                    // Required elements use the direct int and string decoders, which accept no
                    // null.
                    v0 = input.decodeIntElement(desc, 0);
                    seen |= 1;
                    break;
                case 1:
                    v1 = input.decodeStringElement(desc, 1);
                    seen |= 2;
                    break;
                case 2:
                    v2 = input.decodeIntElement(desc, 2);
                    seen |= 4;
                    break;
                case 3:
                    v3 = (String) input.decodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, v3);
                    seen |= 8;
                    break;
                case 4:
                    v4 = (Integer) input.decodeNullableSerializableElement(desc, 4, IntSerializer.INSTANCE, v4);
                    seen |= 16;
                    break;
                case 5:
                    v5 = (String) input.decodeNullableSerializableElement(desc, 5, StringSerializer.INSTANCE, v5);
                    seen |= 32;
                    break;
                case 6:
                    // The current v6 or v7 is passed as the previous value of the list decode.
                    v6 = (List) input.decodeNullableSerializableElement(desc, 6, (KSerializer) ErrItem.lazySerializers[6].getValue(), v6);
                    seen |= 64;
                    break;
                case 7:
                    v7 = (List) input.decodeNullableSerializableElement(desc, 7, (KSerializer) ErrItem.lazySerializers[7].getValue(), v7);
                    seen |= 128;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(desc);
        // 7 covers bits 0 to 2. Input with errNo, value and explain only gives 1 | 4 | 8 = 13, and
        // 13 & 7 = 5, so the missing-field exception is raised.
        if ((seen & 7) != 7) {
            PluginExceptionsKt.throwMissingFieldException(seen, 7, desc);
        }
        // The full mask, optional bits included, goes to the constructor with all eight values.
        return new ErrItem(seen, v0, v1, v2, v3, v4, v5, v6, v7);
    }

    @Override
    public final void serialize(Encoder encoder, Object object) {
        ErrItem value = (ErrItem) object;
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        // The three required elements are written with no null or default check.
        output.encodeIntElement(desc, 0, value.errNo);
        output.encodeStringElement(desc, 1, value.display);
        output.encodeIntElement(desc, 2, value.value);
        // Each optional element is written only when it is not null or when the format encodes
        // defaults, so null fields are absent from the output.
        if (output.shouldEncodeElementDefault(desc, 3) || value.explain != null) {
            output.encodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, value.explain);
        }
        if (output.shouldEncodeElementDefault(desc, 4) || value.errType != null) {
            output.encodeNullableSerializableElement(desc, 4, IntSerializer.INSTANCE, value.errType);
        }
        if (output.shouldEncodeElementDefault(desc, 5) || value.source != null) {
            output.encodeNullableSerializableElement(desc, 5, StringSerializer.INSTANCE, value.source);
        }
        if (output.shouldEncodeElementDefault(desc, 6) || value.displayTrans != null) {
            output.encodeNullableSerializableElement(desc, 6, (KSerializer) ErrItem.lazySerializers[6].getValue(), value.displayTrans);
        }
        if (output.shouldEncodeElementDefault(desc, 7) || value.explainTrans != null) {
            output.encodeNullableSerializableElement(desc, 7, (KSerializer) ErrItem.lazySerializers[7].getValue(), value.explainTrans);
        }
        output.endStructure(desc);
    }
}
