/*
 * Converts ErrorDescriptor values to and from kotlinx.serialization formats as a five-element
 * structure. It holds a required int text_no and four optional elements: two nullable strings and
 * two nullable values whose serializers come lazily from ErrorDescriptor.lazySerializers.
 * Deserialize reads indexes in any order and hands the collected values, with a bit mask of which
 * ones arrived, to the ErrorDescriptor constructor. Serialize always writes text_no but skips
 * optional elements that are null unless the format asks for defaults.
 */
package unnamed;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.IntSerializer;

import java.util.List;

public final class SubListItemUpdateSerializer implements GeneratedSerializer {
    public static final SubListItemUpdateSerializer INSTANCE = new SubListItemUpdateSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("se.dorrizo.SubListItemUpdate", INSTANCE, 5);
        builder.addElement("text_no", false);
        // true marks these four elements as optional, so input may omit them.
        builder.addElement("display", true);
        builder.addElement("explain", true);
        builder.addElement("display_trans", true);
        builder.addElement("explain_trans", true);
        descriptor = builder;
    }

    @Override
    public final KSerializer[] childSerializers() {
        Lazy[] serializers = ErrorDescriptor.lazySerializers;
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Entries 3 and 4 of lazySerializers serve element indexes 3 and 4; getValue resolves each
        // serializer on first use.
        return new KSerializer[]{IntSerializer.INSTANCE, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable((KSerializer) serializers[3].getValue()), BuiltinSerializersKt.getNullable((KSerializer) serializers[4].getValue())};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = SubListItemUpdateSerializer.descriptor;
        CompositeDecoder structure = decoder.beginStructure(descriptor);
        Lazy[] serializers = ErrorDescriptor.lazySerializers;
        // Bit i is set when element i is read; for example, input with only text_no and explain
        // gives 1 | 4 = 5. Absent optional elements keep null, and text_no keeps 0.
        int mask = 0;
        int textNo = 0;
        String display = null;
        String explain = null;
        List displayTrans = null;
        List explainTrans = null;
        boolean reading = true;
        while (reading) {
            int index = structure.decodeElementIndex(descriptor);
            // -1 ends the read, indexes above 4 raise UnknownFieldException, and a repeated index
            // replaces the earlier value.
            if (index == -1) {
                reading = false;
            }
            else if (index == 0) {
                textNo = structure.decodeIntElement(descriptor, 0);
                mask |= 1;
            }
            else if (index == 1) {
                display = (String) structure.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, display);
                mask |= 2;
            }
            else if (index == 2) {
                explain = (String) structure.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, explain);
                mask |= 4;
            }
            else if (index == 3) {
                // The value read so far is passed to the decoder as the previous value, and the
                // result is cast to List.
                displayTrans = (List) structure.decodeNullableSerializableElement(descriptor, 3, (KSerializer) serializers[3].getValue(), displayTrans);
                mask |= 8;
            }
            else if (index == 4) {
                explainTrans = (List) structure.decodeNullableSerializableElement(descriptor, 4, (KSerializer) serializers[4].getValue(), explainTrans);
                mask |= 16;
            }
            else {
                throw new UnknownFieldException(index);
            }
        }

        structure.endStructure(descriptor);
        // No missing-field check happens here; the mask goes to the constructor together with the
        // values.
        return new ErrorDescriptor(mask, textNo, display, explain, displayTrans, explainTrans);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return SubListItemUpdateSerializer.descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        ErrorDescriptor item = (ErrorDescriptor) value;
        SerialDescriptor descriptor = SubListItemUpdateSerializer.descriptor;
        CompositeEncoder structure = encoder.beginStructure(descriptor);
        Lazy[] serializers = ErrorDescriptor.lazySerializers;
        // The errNo field is written under the serial name text_no.
        int textNo = item.errNo;
        String display = item.display;
        structure.encodeIntElement(descriptor, 0, textNo);
        // An optional element is written when the format asks for defaults or when it holds a
        // value; for example, a null display with defaults off leaves element 1 out of the output.
        if (structure.shouldEncodeElementDefault(descriptor, 1) || display != null) {
            structure.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, display);
        }

        if (structure.shouldEncodeElementDefault(descriptor, 2) || item.explain != null) {
            structure.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, item.explain);
        }

        if (structure.shouldEncodeElementDefault(descriptor, 3) || item.displayTrans != null) {
            // Elements 3 and 4 are encoded with the same lazily resolved serializers that
            // childSerializers lists.
            structure.encodeNullableSerializableElement(descriptor, 3, (KSerializer) serializers[3].getValue(), item.displayTrans);
        }

        if (structure.shouldEncodeElementDefault(descriptor, 4) || item.explainTrans != null) {
            structure.encodeNullableSerializableElement(descriptor, 4, (KSerializer) serializers[4].getValue(), item.explainTrans);
        }

        structure.endStructure(descriptor);
    }
}
