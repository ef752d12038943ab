/*
 * Converts UpdateAsset to and from any kotlinx serialization format through one fixed descriptor
 * of three optional, nullable string elements. deserialize takes elements in whatever order the
 * decoder reports them, records in a bit mask which ones appeared, and builds the object only at
 * the end. serialize writes an element when it is non-null or when the format asks for defaults.
 * The element order in the descriptor fixes the indexes 0 to 2 used in both directions.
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
 * Serializer of UpdateAsset ({platform, url, alternateUrl}), in the form the kotlinx serialization plugin generates.
 */
public final class UpdateAssetSerializer implements GeneratedSerializer {
    public static final UpdateAssetSerializer INSTANCE = new UpdateAssetSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The serial name and element names form the wire format, and 3 must match the number of
        // addElement calls; renaming an element changes the key that is read and written.
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("se.dorrizo.UpdateAsset", INSTANCE, 3);
        // true marks the element optional, so input without it still decodes.
        builder.addElement("platform", true);
        builder.addElement("url", true);
        builder.addElement("alternateUrl", true);
        descriptor = builder;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Each element is wrapped in getNullable, so an explicit null value is accepted.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        // Bits 1, 2 and 4 stand for platform, url and alternateUrl; input with only url gives seen
        // = 2.
        int seen = 0;
        String v0 = null;
        String v1 = null;
        String v2 = null;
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
                    v1 = (String) input.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, v1);
                    seen |= 2;
                    break;
                case 2:
                    v2 = (String) input.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, v2);
                    seen |= 4;
                    break;
                default:
                    // Any index other than 0 to 2 or DECODE_DONE throws UnknownFieldException.
                    throw new UnknownFieldException(index);
            }
        }
        // endStructure is called only after DECODE_DONE, closing the structure begun above.
        input.endStructure(desc);
        UpdateAsset value = new UpdateAsset();
        // A seen element is assigned even when it decoded to null; an unseen one keeps the field's
        // initial null.
        if ((seen & 1) != 0) {
            value.platform = v0;
        }
        if ((seen & 2) != 0) {
            value.url = v1;
        }
        if ((seen & 4) != 0) {
            value.alternateUrl = v2;
        }
        return value;
    }

    @Override
    public final void serialize(Encoder encoder, Object object) {
        UpdateAsset value = (UpdateAsset) object;
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        // A null field is left out unless the format asks to encode defaults, in which case null
        // is written explicitly.
        if (output.shouldEncodeElementDefault(desc, 0) || value.platform != null) {
            output.encodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, value.platform);
        }
        if (output.shouldEncodeElementDefault(desc, 1) || value.url != null) {
            output.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, value.url);
        }
        if (output.shouldEncodeElementDefault(desc, 2) || value.alternateUrl != null) {
            output.encodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, value.alternateUrl);
        }
        output.endStructure(desc);
    }
}
