/*
 * Turns SubErrorTranslation into a four-element structure and back: element 0 (id) is required,
 * while the untranslated explanation and the two TranslationEntry lists are optional and nullable.
 * deserialize collects the elements in any order into locals, marks each in a bit mask, and checks
 * the required bit after endStructure. It then copies only the elements that arrived into a fresh
 * object. serialize always writes id, and writes each other field only when it is set or the
 * format asks for defaults, so whatever it omits reads back as null.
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
 * Serializer of SubErrorTranslation ({text_no, explain?, display_trans?, explain_trans?}: the SubListItemUpdate keys), in the form the kotlinx serialization plugin generates.
 */
public final class SubErrorTranslationSerializer implements GeneratedSerializer {
    public static final SubErrorTranslationSerializer INSTANCE = new SubErrorTranslationSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("se.dorrizo.SubErrorTranslation", INSTANCE, 4);
        // Only this element is added with false, which makes it the one the decoder insists on;
        // the three others are optional.
        builder.addElement("text_no", false);
        builder.addElement("explain", true);
        builder.addElement("display_trans", true);
        builder.addElement("explain_trans", true);
        descriptor = builder;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // One serializer per element index, in the same order as the addElement calls: an int, a
        // nullable string, then two nullable lists whose items use TranslationEntry's own
        // serializer.
        return new KSerializer[]{IntSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(BuiltinSerializersKt.ListSerializer(TranslationEntry.Companion.serializer())), BuiltinSerializersKt.getNullable(BuiltinSerializersKt.ListSerializer(TranslationEntry.Companion.serializer()))};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        // Bits 1, 2, 4 and 8 stand for elements 0 to 3; for input holding only text_no and
        // display_trans, the mask ends as 1 | 4 = 5.
        int seen = 0;
        int v0 = 0;
        String v1 = null;
        List v2 = null;
        List v3 = null;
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
                    v1 = (String) input.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, v1);
                    seen |= 2;
                    break;
                case 2:
                    // A new list serializer is built for each element read, and the earlier value
                    // is passed back to the decoder with it.
                    v2 = (List) input.decodeNullableSerializableElement(desc, 2, BuiltinSerializersKt.ListSerializer(TranslationEntry.Companion.serializer()), v2);
                    seen |= 4;
                    break;
                case 3:
                    v3 = (List) input.decodeNullableSerializableElement(desc, 3, BuiltinSerializersKt.ListSerializer(TranslationEntry.Companion.serializer()), v3);
                    seen |= 8;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(desc);
        // With the mask 5 from the example the required bit is set, so nothing is thrown; input
        // without text_no, e.g. mask 6, throws a missing-field exception here.
        if ((seen & 1) != 1) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, desc);
        }
        SubErrorTranslation value = new SubErrorTranslation();
        value.id = v0;
        // An element that never arrived leaves its field at the constructor's default of null;
        // with mask 5, translatedDisplay is the only optional field copied.
        if ((seen & 2) != 0) {
            value.rawExplain = v1;
        }
        if ((seen & 4) != 0) {
            value.translatedDisplay = v2;
        }
        if ((seen & 8) != 0) {
            value.translatedExplain = v3;
        }
        return value;
    }

    @Override
    public final void serialize(Encoder encoder, Object object) {
        SubErrorTranslation value = (SubErrorTranslation) object;
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        output.encodeIntElement(desc, 0, value.id);
        // Nulls are skipped unless the format encodes defaults, so the output carries only the
        // fields that hold data.
        if (output.shouldEncodeElementDefault(desc, 1) || value.rawExplain != null) {
            output.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, value.rawExplain);
        }
        if (output.shouldEncodeElementDefault(desc, 2) || value.translatedDisplay != null) {
            output.encodeNullableSerializableElement(desc, 2, BuiltinSerializersKt.ListSerializer(TranslationEntry.Companion.serializer()), value.translatedDisplay);
        }
        if (output.shouldEncodeElementDefault(desc, 3) || value.translatedExplain != null) {
            output.encodeNullableSerializableElement(desc, 3, BuiltinSerializersKt.ListSerializer(TranslationEntry.Companion.serializer()), value.translatedExplain);
        }
        output.endStructure(desc);
    }
}
