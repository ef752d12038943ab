/*
 * Converts UpdateInfo to and from kotlinx serialization formats as three optional list elements,
 * each handled by a ListSerializer of its item type's own serializer. deserialize collects
 * elements in decoder order, marks each in a bit mask and assigns only those seen, so a document
 * missing a list keeps the empty list UpdateInfo starts with. serialize writes a list when it is
 * non-null or when the format asks for defaults. appVersion is not an element, so a decoded object
 * has it null until compareWith is called.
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * Serializer of UpdateInfo (GET /updates: {releases, assets, localizations}), in the form the kotlinx serialization plugin generates.
 */
public final class UpdateInfoSerializer implements GeneratedSerializer {
    public static final UpdateInfoSerializer INSTANCE = new UpdateInfoSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The serial name, the element names and the count of 3 form the wire format; each name is
        // the key of one list.
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("se.dorrizo.UpdateInfo", INSTANCE, 3);
        // true makes the element optional, so a document without it still decodes.
        builder.addElement("releases", true);
        builder.addElement("assets", true);
        builder.addElement("localizations", true);
        descriptor = builder;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Unlike UpdateAsset's strings, these serializers are not wrapped in getNullable;
        // deserialize and serialize build the same three list serializers again.
        return new KSerializer[]{BuiltinSerializersKt.ListSerializer(UpdateRelease.Companion.serializer()), BuiltinSerializersKt.ListSerializer(UpdateAsset.Companion.serializer()), BuiltinSerializersKt.ListSerializer(UpdateLocalization.Companion.serializer())};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        // Bits 1, 2 and 4 stand for releases, assets and localizations; a document with only
        // releases and assets gives seen = 3.
        int seen = 0;
        List v0 = null;
        List v1 = null;
        List v2 = null;
        while (true) {
            int index = input.decodeElementIndex(desc);
            if (index == CompositeDecoder.DECODE_DONE) {
                break;
            }
            switch (index) {
                case 0:
                    v0 = (List) input.decodeSerializableElement(desc, 0, BuiltinSerializersKt.ListSerializer(UpdateRelease.Companion.serializer()), v0);
                    seen |= 1;
                    break;
                case 1:
                    v1 = (List) input.decodeSerializableElement(desc, 1, BuiltinSerializersKt.ListSerializer(UpdateAsset.Companion.serializer()), v1);
                    seen |= 2;
                    break;
                case 2:
                    v2 = (List) input.decodeSerializableElement(desc, 2, BuiltinSerializersKt.ListSerializer(UpdateLocalization.Companion.serializer()), v2);
                    seen |= 4;
                    break;
                default:
                    // Any index other than 0 to 2 or DECODE_DONE throws UnknownFieldException.
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(desc);
        UpdateInfo value = new UpdateInfo();
        // Here the mask matters: an unseen list keeps UpdateInfo's non-null empty ArrayList
        // instead of taking the still-null local.
        if ((seen & 1) != 0) {
            value.releases = v0;
        }
        if ((seen & 2) != 0) {
            value.assets = v1;
        }
        if ((seen & 4) != 0) {
            value.localizations = v2;
        }
        return value;
    }

    @Override
    public final void serialize(Encoder encoder, Object object) {
        UpdateInfo value = (UpdateInfo) object;
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        // Lists stay non-null unless code sets one to null, so normally all three are written,
        // even when empty.
        if (output.shouldEncodeElementDefault(desc, 0) || value.releases != null) {
            output.encodeSerializableElement(desc, 0, BuiltinSerializersKt.ListSerializer(UpdateRelease.Companion.serializer()), value.releases);
        }
        if (output.shouldEncodeElementDefault(desc, 1) || value.assets != null) {
            output.encodeSerializableElement(desc, 1, BuiltinSerializersKt.ListSerializer(UpdateAsset.Companion.serializer()), value.assets);
        }
        if (output.shouldEncodeElementDefault(desc, 2) || value.localizations != null) {
            output.encodeSerializableElement(desc, 2, BuiltinSerializersKt.ListSerializer(UpdateLocalization.Companion.serializer()), value.localizations);
        }
        output.endStructure(desc);
    }
}
