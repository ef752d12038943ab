/*
 * Turns a settings page declaration to and from any kotlinx serialization format as a structure of
 * seven indexed elements. deserialize collects each element as the decoder names it, in any order,
 * records a bit per element in seen, and builds the SettingsPage once the structure ends;
 * serialize writes a SettingsPage's fields back in index order. path, minSize, settings and fields
 * must be present, while topButtons and rules may be missing and then stay null.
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
 * Serializer of SettingsPage (a parameter group declaration). A missing codec reads as the plain PayloadEncoder.
 */
public final class ParameterGroupDeclarationSerializer implements GeneratedSerializer {
    public static final ParameterGroupDeclarationSerializer INSTANCE = new ParameterGroupDeclarationSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // Element order here fixes the indices used by childSerializers, deserialize and
        // serialize; the true flag marks elements that may be left out of the input.
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("se.dorrizo.ParameterGroupDeclaration", INSTANCE, 7);
        builder.addElement("path", false);
        builder.addElement("minSize", false);
        builder.addElement("topButtons", true);
        builder.addElement("settings", false);
        builder.addElement("fields", false);
        builder.addElement("codec", true);
        builder.addElement("rules", true);
        descriptor = builder;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // One serializer per element, in descriptor order; topButtons and rules are nullable
        // lists, so null can be written and read for them.
        return new KSerializer[]{ElevatorFileSerializer.INSTANCE, IntSerializer.INSTANCE, BuiltinSerializersKt.getNullable(BuiltinSerializersKt.ListSerializer(PathDependencySerializer.INSTANCE)), BuiltinSerializersKt.ListSerializer(ParameterSerializer.INSTANCE), BuiltinSerializersKt.ListSerializer(ParameterEditConfigSerializer.INSTANCE), CodecSerializer.INSTANCE, BuiltinSerializersKt.getNullable(BuiltinSerializersKt.ListSerializer(ParameterDependencySerializer.INSTANCE))};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        // Bit values per element read: 1 path, 2 minSize, 4 topButtons, 8 settings, 16 fields, 32
        // codec, 64 rules.
        int seen = 0;
        NodeInfo v0 = null;
        int v1 = 0;
        List v2 = null;
        List v3 = null;
        List v4 = null;
        Codec v5 = null;
        List v6 = null;
        while (true) {
            int index = input.decodeElementIndex(desc);
            if (index == CompositeDecoder.DECODE_DONE) {
                break;
            }
            switch (index) {
                case 0:
                    // Each decode call passes the current value as the previous value argument of
                    // the kotlinx decoder API.
                    v0 = (NodeInfo) input.decodeSerializableElement(desc, 0, ElevatorFileSerializer.INSTANCE, v0);
                    seen |= 1;
                    break;
                case 1:
                    v1 = input.decodeIntElement(desc, 1);
                    seen |= 2;
                    break;
                case 2:
                    v2 = (List) input.decodeNullableSerializableElement(desc, 2, BuiltinSerializersKt.ListSerializer(PathDependencySerializer.INSTANCE), v2);
                    seen |= 4;
                    break;
                case 3:
                    v3 = (List) input.decodeSerializableElement(desc, 3, BuiltinSerializersKt.ListSerializer(ParameterSerializer.INSTANCE), v3);
                    seen |= 8;
                    break;
                case 4:
                    v4 = (List) input.decodeSerializableElement(desc, 4, BuiltinSerializersKt.ListSerializer(ParameterEditConfigSerializer.INSTANCE), v4);
                    seen |= 16;
                    break;
                case 5:
                    v5 = (Codec) input.decodeSerializableElement(desc, 5, CodecSerializer.INSTANCE, v5);
                    seen |= 32;
                    break;
                case 6:
                    v6 = (List) input.decodeNullableSerializableElement(desc, 6, BuiltinSerializersKt.ListSerializer(ParameterDependencySerializer.INSTANCE), v6);
                    seen |= 64;
                    break;
                default:
                    // An index outside 0..6 means the decoder reported an element this descriptor
                    // does not have, and decoding stops with an exception.
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(desc);
        // 27 is 1 + 2 + 8 + 16, the required elements. E.g. input with path, minSize and settings
        // but no fields gives seen 11, and 11 & 27 = 11, so a missing field exception is thrown
        // instead of building a page.
        if ((seen & 27) != 27) {
            PluginExceptionsKt.throwMissingFieldException(seen, 27, desc);
        }
        // topButtons and rules are passed as read, so a missing one arrives as null.
        return new SettingsPage(v0, v1, v2, v3, v4, (seen & 32) != 0 ? v5 : new PayloadEncoder(), v6);
    }

    @Override
    public final void serialize(Encoder encoder, Object object) {
        SettingsPage value = (SettingsPage) object;
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        output.encodeSerializableElement(desc, 0, ElevatorFileSerializer.INSTANCE, value.path);
        output.encodeIntElement(desc, 1, value.minSize);
        // topButtons is skipped when null unless the format asks for defaults to be written, so
        // decoding such output gives null again.
        if (output.shouldEncodeElementDefault(desc, 2) || value.topButtons != null) {
            output.encodeNullableSerializableElement(desc, 2, BuiltinSerializersKt.ListSerializer(PathDependencySerializer.INSTANCE), value.topButtons);
        }
        output.encodeSerializableElement(desc, 3, BuiltinSerializersKt.ListSerializer(ParameterSerializer.INSTANCE), value.settings);
        output.encodeSerializableElement(desc, 4, BuiltinSerializersKt.ListSerializer(ParameterEditConfigSerializer.INSTANCE), value.fields);
        // codec is always written, even when it equals the default a decode would create.
        output.encodeSerializableElement(desc, 5, CodecSerializer.INSTANCE, value.codec);
        if (output.shouldEncodeElementDefault(desc, 6) || value.rules != null) {
            output.encodeNullableSerializableElement(desc, 6, BuiltinSerializersKt.ListSerializer(ParameterDependencySerializer.INSTANCE), value.rules);
        }
        output.endStructure(desc);
    }
}
