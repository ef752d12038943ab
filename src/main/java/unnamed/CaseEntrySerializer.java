/*
 * Reads and writes CaseEntry as a structure of three elements: a required int caseValue, an
 * optional nullable label, and an optional list of descriptors whose items go through
 * SubListItemUpdateSerializer. Decoding accepts the elements in any order, records each one in a
 * bit mask, and fails only when caseValue is absent. Optional fields that are left out keep
 * CaseEntry's defaults. Encoding always writes caseValue, and writes the other two when the format
 * asks for defaults or the value is non-null.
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
 * Serializer of CaseEntry, in the form the kotlinx serialization plugin generates: elements by index, a bit per element seen.
 */
public final class CaseEntrySerializer implements GeneratedSerializer {
    public static final CaseEntrySerializer INSTANCE = new CaseEntrySerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The serial name and element names fix the keys in the data, so renaming one stops stored
        // data from being read.
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("se.dorrizo.CaseEntry", INSTANCE, 3);
        builder.addElement("caseValue", false);
        // true marks an element as optional; caseValue is the only required one.
        builder.addElement("label", true);
        builder.addElement("descriptors", true);
        descriptor = builder;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The order must match element indexes 0, 1 and 2.
        return new KSerializer[]{IntSerializer.INSTANCE, BuiltinSerializersKt.getNullable(kotlinx.serialization.internal.StringSerializer.INSTANCE), (KSerializer) BuiltinSerializersKt.ListSerializer(SubListItemUpdateSerializer.INSTANCE)};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        // Bit 1 is caseValue, bit 2 is label and bit 4 is descriptors.
        int seen = 0;
        int v0 = 0;
        String v1 = null;
        java.util.List v2 = null;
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
                    v1 = (String) input.decodeNullableSerializableElement(desc, 1, kotlinx.serialization.internal.StringSerializer.INSTANCE, v1);
                    seen |= 2;
                    break;
                case 2:
                    v2 = (java.util.List) input.decodeSerializableElement(desc, 2, (KSerializer) BuiltinSerializersKt.ListSerializer(SubListItemUpdateSerializer.INSTANCE), v2);
                    seen |= 4;
                    break;
                default:
                    // Any index other than 0, 1 or 2 throws UnknownFieldException.
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(desc);
        // Example: input with only a label gives seen 2, so (2 & 1) is 0 and a missing-field
        // exception is thrown for caseValue.
        if ((seen & 1) != 1) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, desc);
        }
        CaseEntry value = new CaseEntry();
        value.caseValue = v0;
        // Fields that were not seen are not assigned, so the constructor defaults stay: a null
        // label and the empty list.
        if ((seen & 2) != 0) {
            value.label = v1;
        }
        if ((seen & 4) != 0) {
            value.descriptors = v2;
        }
        return value;
    }

    @Override
    public final void serialize(Encoder encoder, Object object) {
        CaseEntry value = (CaseEntry) object;
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        output.encodeIntElement(desc, 0, value.caseValue);
        // When defaults are not requested, a null label is left out of the output.
        if (output.shouldEncodeElementDefault(desc, 1) || value.label != null) {
            output.encodeNullableSerializableElement(desc, 1, kotlinx.serialization.internal.StringSerializer.INSTANCE, value.label);
        }
        // descriptors starts as the empty list, so it is written whenever it is non-null, even
        // when it is empty.
        if (output.shouldEncodeElementDefault(desc, 2) || value.descriptors != null) {
            output.encodeSerializableElement(desc, 2, (KSerializer) BuiltinSerializersKt.ListSerializer(SubListItemUpdateSerializer.INSTANCE), value.descriptors);
        }
        output.endStructure(desc);
    }
}
