/*
 * Converts an UpdateLocalization to and from a structured format through kotlinx serialization, by
 * element index against one descriptor built once in the static block. Decoding takes elements in
 * whatever order the decoder reports them, records each index seen as a bit, and only after the
 * structure ends copies the seen values into a new object. Encoding writes an element only when it
 * is non-null or the format asks for defaults, so an absent text and a null text read back the
 * same. The element order in the descriptor, in the child serializers and in both methods must
 * stay in step.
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Serializer of UpdateLocalization ({languageCode, title, updateButton, releaseNotesButton, remindButton, ignoreButton}), in the form the kotlinx serialization plugin generates.
 */
public final class UpdateLocalizationSerializer implements GeneratedSerializer {
    public static final UpdateLocalizationSerializer INSTANCE = new UpdateLocalizationSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // INSTANCE is already set when this block runs only because its declaration comes first in
        // the class; the count of 6 must match the elements added below.
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("se.dorrizo.UpdateLocalization", INSTANCE, 6);
        // The true flag marks each element optional, so a document may leave out any of the six
        // without a missing-field error.
        builder.addElement("languageCode", true);
        builder.addElement("title", true);
        builder.addElement("updateButton", true);
        builder.addElement("releaseNotesButton", true);
        builder.addElement("remindButton", true);
        builder.addElement("ignoreButton", true);
        descriptor = builder;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // One nullable string serializer per element, in the same order as the descriptor's
        // elements.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        // Bit i of seen is set once element i has been read: for example, reading only title and
        // remindButton gives 2 | 16 = 18.
        int seen = 0;
        String v0 = null;
        String v1 = null;
        String v2 = null;
        String v3 = null;
        String v4 = null;
        String v5 = null;
        while (true) {
            // The decoder returns the index of the next element present in the input, or
            // DECODE_DONE when the structure has no more.
            int index = input.decodeElementIndex(desc);
            if (index == CompositeDecoder.DECODE_DONE) {
                break;
            }
            switch (index) {
                case 0:
                    // The current v0 is passed as the previous value, so if the key appears twice
                    // the later value is the one kept.
                    v0 = (String) input.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, v0);
                    seen |= 1;
                    break;
                case 1:
                    v1 = (String) input.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, v1);
                    seen |= 2;
                    break;
                case 2:
                    v2 = (String) input.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, v2);
                    seen |= 4;
                    break;
                case 3:
                    v3 = (String) input.decodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, v3);
                    seen |= 8;
                    break;
                case 4:
                    v4 = (String) input.decodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, v4);
                    seen |= 16;
                    break;
                case 5:
                    v5 = (String) input.decodeNullableSerializableElement(desc, 5, StringSerializer.INSTANCE, v5);
                    seen |= 32;
                    break;
                default:
                    // Any index outside 0..5 stops decoding with UnknownFieldException instead of
                    // being skipped.
                    throw new UnknownFieldException(index);
            }
        }
        // endStructure comes after the loop so the decoder closes the structure before the object
        // is built from the collected values.
        input.endStructure(desc);
        UpdateLocalization value = new UpdateLocalization();
        // Fields whose bit is clear are never assigned and keep their default null; with seen = 18
        // only title and remindButton are written.
        if ((seen & 1) != 0) {
            value.languageCode = v0;
        }
        if ((seen & 2) != 0) {
            value.title = v1;
        }
        if ((seen & 4) != 0) {
            value.updateButton = v2;
        }
        if ((seen & 8) != 0) {
            value.releaseNotesButton = v3;
        }
        if ((seen & 16) != 0) {
            value.remindButton = v4;
        }
        if ((seen & 32) != 0) {
            value.ignoreButton = v5;
        }
        return value;
    }

    @Override
    public final void serialize(Encoder encoder, Object object) {
        UpdateLocalization value = (UpdateLocalization) object;
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        // A null languageCode is left out unless shouldEncodeElementDefault asks for it; on
        // reading it comes back null either way, since absent elements stay null.
        if (output.shouldEncodeElementDefault(desc, 0) || value.languageCode != null) {
            output.encodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, value.languageCode);
        }
        if (output.shouldEncodeElementDefault(desc, 1) || value.title != null) {
            output.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, value.title);
        }
        if (output.shouldEncodeElementDefault(desc, 2) || value.updateButton != null) {
            output.encodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, value.updateButton);
        }
        if (output.shouldEncodeElementDefault(desc, 3) || value.releaseNotesButton != null) {
            output.encodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, value.releaseNotesButton);
        }
        if (output.shouldEncodeElementDefault(desc, 4) || value.remindButton != null) {
            output.encodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, value.remindButton);
        }
        if (output.shouldEncodeElementDefault(desc, 5) || value.ignoreButton != null) {
            output.encodeNullableSerializableElement(desc, 5, StringSerializer.INSTANCE, value.ignoreButton);
        }
        output.endStructure(desc);
    }
}
