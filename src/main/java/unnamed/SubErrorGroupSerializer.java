/*
 * Turns SubErrorGroup into a two-element structure and back: element 0 carries groupId and must be
 * present, and element 1 carries an optional, nullable list of SubErrorTranslation. deserialize
 * reads the elements in whatever order the format supplies, notes each one in a bit mask, and
 * builds the object only after the structure has ended. serialize always writes groupId but writes
 * the list only when it is needed. The static block has to finish filling descriptor before either
 * method runs, and both methods share that one descriptor.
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

/**
 * Serializer of SubErrorGroup ({caseValue, descriptors}: the CaseEntry keys), in the form the kotlinx serialization plugin generates.
 */
public final class SubErrorGroupSerializer implements GeneratedSerializer {
    /**
     * Declared before the static block so that INSTANCE already exists when the block passes it to
     * the descriptor builder; with the two swapped, the builder would receive null.
     */
    public static final SubErrorGroupSerializer INSTANCE = new SubErrorGroupSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("se.dorrizo.SubErrorGroup", INSTANCE, 2);
        builder.addElement("caseValue", false);
        // The true flag marks the list as optional, so input without it decodes without a
        // missing-field error.
        builder.addElement("descriptors", true);
        descriptor = builder;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Entry order matches the element indices 0 and 1 that deserialize and serialize use.
        return new KSerializer[]{IntSerializer.INSTANCE, BuiltinSerializersKt.getNullable(BuiltinSerializersKt.ListSerializer(SubErrorTranslation.Companion.serializer()))};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        // Bit 1 records element 0 and bit 2 records element 1; the checks after the loop read
        // these bits.
        int seen = 0;
        int v0 = 0;
        List v1 = null;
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
                    v1 = (List) input.decodeNullableSerializableElement(desc, 1, BuiltinSerializersKt.ListSerializer(SubErrorTranslation.Companion.serializer()), v1);
                    seen |= 2;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(desc);
        // Only element 0 is required: input without it, e.g. seen = 2, gives 2 & 1 = 0 and ends in
        // a missing-field exception instead of an object with groupId 0.
        if ((seen & 1) != 1) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, desc);
        }
        SubErrorGroup value = new SubErrorGroup();
        value.groupId = v0;
        if ((seen & 2) != 0) {
            value.translations = v1;
        }
        return value;
    }

    @Override
    public final void serialize(Encoder encoder, Object object) {
        SubErrorGroup value = (SubErrorGroup) object;
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        output.encodeIntElement(desc, 0, value.groupId);
        // A null list is skipped unless the format encodes defaults, and a skipped list reads back
        // as null, so a round trip keeps the value.
        if (output.shouldEncodeElementDefault(desc, 1) || value.translations != null) {
            output.encodeNullableSerializableElement(desc, 1, BuiltinSerializersKt.ListSerializer(SubErrorTranslation.Companion.serializer()), value.translations);
        }
        output.endStructure(desc);
    }
}
