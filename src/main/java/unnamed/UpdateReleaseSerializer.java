/*
 * Converts an UpdateRelease to and from a structured format by element index, with version
 * required and mandatory and messages optional. Decoding collects elements in the decoder's order
 * with one seen bit each, fails if version never appeared, then builds the object and replaces the
 * field defaults only for elements that were present. Encoding always writes version and writes
 * the other two only when they differ from their defaults or the format asks for defaults.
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
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Serializer of UpdateRelease ({version, mandatory, messages: [{languageCode, message}]}), in the form the kotlinx serialization plugin generates.
 */
public final class UpdateReleaseSerializer implements GeneratedSerializer {
    public static final UpdateReleaseSerializer INSTANCE = new UpdateReleaseSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("se.dorrizo.UpdateRelease", INSTANCE, 3);
        // False makes version required: a document without it fails after decoding, although the
        // value given for it may still be null.
        builder.addElement("version", false);
        builder.addElement("mandatory", true);
        builder.addElement("messages", true);
        descriptor = builder;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The order here (version, mandatory, messages) matches the indices used in both methods;
        // messages is a list of Message2 values.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BooleanSerializer.INSTANCE, BuiltinSerializersKt.ListSerializer(Message2.Companion.serializer())};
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
        String v0 = null;
        // v1 starts false, the same as the field's default, so a missing mandatory reads as not
        // mandatory.
        boolean v1 = false;
        List v2 = null;
        while (true) {
            int index = input.decodeElementIndex(desc);
            if (index == CompositeDecoder.DECODE_DONE) {
                break;
            }
            switch (index) {
                case 0:
                    v0 = (String) input.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, v0);
                    seen |= 1;
                    break;
                case 1:
                    v1 = input.decodeBooleanElement(desc, 1);
                    seen |= 2;
                    break;
                case 2:
                    v2 = (List) input.decodeSerializableElement(desc, 2, BuiltinSerializersKt.ListSerializer(Message2.Companion.serializer()), v2);
                    seen |= 4;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(desc);
        // Only bit 1 is checked: for example, seen = 6 (mandatory and messages but no version)
        // gives 6 & 1 = 0 and raises the missing-field error with required mask 1.
        if ((seen & 1) != 1) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, desc);
        }
        UpdateRelease value = new UpdateRelease();
        // version is assigned without a bit test because the check above has already proved it was
        // seen.
        value.version = v0;
        if ((seen & 2) != 0) {
            value.mandatory = v1;
        }
        // When messages is absent the field keeps its empty list instead of being set to null.
        if ((seen & 4) != 0) {
            value.messages = v2;
        }
        return value;
    }

    @Override
    public final void serialize(Encoder encoder, Object object) {
        UpdateRelease value = (UpdateRelease) object;
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        output.encodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, value.version);
        // mandatory is written only when true or when defaults are wanted; a false value left out
        // reads back false through the default.
        if (output.shouldEncodeElementDefault(desc, 1) || value.mandatory != false) {
            output.encodeBooleanElement(desc, 1, value.mandatory);
        }
        if (output.shouldEncodeElementDefault(desc, 2) || value.messages != null) {
            output.encodeSerializableElement(desc, 2, BuiltinSerializersKt.ListSerializer(Message2.Companion.serializer()), value.messages);
        }
        output.endStructure(desc);
    }
}
