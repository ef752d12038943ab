/*
 * Turns a TranslationUpdate to and from a three-element structure: hsop, which must appear but may
 * be null, and the optional lists errors and subErrors. Decoding collects each element in whatever
 * order it arrives, marking it in a bitmask, fails when hsop never appeared, and copies over only
 * the lists that were present. Encoding always writes hsop, even as null, and writes each list
 * only when it is non-null or the format asks for defaults. Both directions share the descriptor
 * built once in the static block, whose element order fixes the indices used throughout.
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
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Serializer of TranslationUpdate (POST /translations body {hsop, errors?, subErrors?}), in the form the kotlinx serialization plugin generates.
 */
public final class TranslationUpdateSerializer implements GeneratedSerializer {
    public static final TranslationUpdateSerializer INSTANCE = new TranslationUpdateSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The serial name and three elements fix the wire shape; indices 0, 1 and 2 follow the
        // addElement order.
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("se.dorrizo.TranslationUpdate", INSTANCE, 3);
        // Required but nullable: an explicit null hsop decodes, while a missing hsop fails.
        builder.addElement("hsop", false);
        builder.addElement("errors", true);
        builder.addElement("subErrors", true);
        descriptor = builder;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // All three are nullable, with the list elements taken from each element class's companion
        // serializer.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(BuiltinSerializersKt.ListSerializer(ErrorTranslation.Companion.serializer())), BuiltinSerializersKt.getNullable(BuiltinSerializersKt.ListSerializer(SubErrorGroup.Companion.serializer()))};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        // Bits 1, 2 and 4 mark hsop, errors and subErrors as read.
        int seen = 0;
        String v0 = null;
        List v1 = null;
        List v2 = null;
        while (true) {
            // Elements can come in any order; the loop ends when the format signals DECODE_DONE.
            int index = input.decodeElementIndex(desc);
            if (index == CompositeDecoder.DECODE_DONE) {
                break;
            }
            switch (index) {
                case 0:
                    // The previous value is passed as the old value, which matters only if the
                    // element repeats.
                    v0 = (String) input.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, v0);
                    seen |= 1;
                    break;
                case 1:
                    // A fresh list serializer is built for each decode call of this element; it
                    // describes the same element type each time.
                    v1 = (List) input.decodeNullableSerializableElement(desc, 1, BuiltinSerializersKt.ListSerializer(ErrorTranslation.Companion.serializer()), v1);
                    seen |= 2;
                    break;
                case 2:
                    v2 = (List) input.decodeNullableSerializableElement(desc, 2, BuiltinSerializersKt.ListSerializer(SubErrorGroup.Companion.serializer()), v2);
                    seen |= 4;
                    break;
                default:
                    // Any index other than 0, 1 or 2 has no element, so decoding stops with
                    // UnknownFieldException.
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(desc);
        // A body with only errors gives seen 2, and 2 & 1 is 0, so it fails with the required mask
        // 1.
        if ((seen & 1) != 1) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, desc);
        }
        TranslationUpdate value = new TranslationUpdate();
        value.hsop = v0;
        // Lists that were absent keep the constructor's null, just like an explicit null would.
        if ((seen & 2) != 0) {
            value.errors = v1;
        }
        if ((seen & 4) != 0) {
            value.subErrors = v2;
        }
        return value;
    }

    @Override
    public final void serialize(Encoder encoder, Object object) {
        TranslationUpdate value = (TranslationUpdate) object;
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        // hsop is written even when null, so the key always appears in the output.
        output.encodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, value.hsop);
        // With defaults off, an update with errors set and subErrors null is written as hsop and
        // errors only.
        if (output.shouldEncodeElementDefault(desc, 1) || value.errors != null) {
            output.encodeNullableSerializableElement(desc, 1, BuiltinSerializersKt.ListSerializer(ErrorTranslation.Companion.serializer()), value.errors);
        }
        if (output.shouldEncodeElementDefault(desc, 2) || value.subErrors != null) {
            output.encodeNullableSerializableElement(desc, 2, BuiltinSerializersKt.ListSerializer(SubErrorGroup.Companion.serializer()), value.subErrors);
        }
        output.endStructure(desc);
    }
}
