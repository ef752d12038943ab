/*
 * Converts a RegionDto to and from kotlinx serialization form with three nullable, optional
 * elements: regionId, name and parentId. deserialize reads elements in any order until the end
 * marker and notes each one in a bitmask. It then sets, on a fresh RegionDto, only the fields that
 * were present, so absent ones keep the DTO's defaults. serialize writes each non-null field, or
 * every field when the format asks for defaults.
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Serializer of RegionDto, in the form the kotlinx serialization plugin generates: elements by index, a bit per element seen.
 */
public final class RegionDtoSerializer implements GeneratedSerializer {
    public static final RegionDtoSerializer INSTANCE = new RegionDtoSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("se.dorrizo.RegionDTO", INSTANCE, 3);
        // All three are optional, so any of them may be missing from the input.
        builder.addElement("regionId", true);
        builder.addElement("name", true);
        builder.addElement("parentId", true);
        descriptor = builder;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The order matches indexes 0, 1 and 2; each is nullable, so an explicit null decodes
        // without error.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE)};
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
        Integer v0 = null;
        String v1 = null;
        Integer v2 = null;
        while (true) {
            int index = input.decodeElementIndex(desc);
            if (index == CompositeDecoder.DECODE_DONE) {
                break;
            }
            switch (index) {
                case 0:
                    v0 = (Integer) input.decodeNullableSerializableElement(desc, 0, IntSerializer.INSTANCE, v0);
                    // Bits 1, 2 and 4 mark regionId, name and parentId. For example, input with
                    // only name gives seen = 2, so only name is set below.
                    seen |= 1;
                    break;
                case 1:
                    v1 = (String) input.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, v1);
                    seen |= 2;
                    break;
                case 2:
                    v2 = (Integer) input.decodeNullableSerializableElement(desc, 2, IntSerializer.INSTANCE, v2);
                    seen |= 4;
                    break;
                default:
                    // Any index beyond 2 stops decoding with UnknownFieldException.
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(desc);
        // The DTO is built only after the whole object has been read and closed, so each field is
        // set once.
        RegionDto value = new RegionDto();
        if ((seen & 1) != 0) {
            // An explicit null still sets its bit, so a null in the input replaces the default
            // with null.
            value.regionId = v0;
        }
        if ((seen & 2) != 0) {
            value.name = v1;
        }
        if ((seen & 4) != 0) {
            value.parentId = v2;
        }
        return value;
    }

    @Override
    public final void serialize(Encoder encoder, Object object) {
        RegionDto value = (RegionDto) object;
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        // For example, regionId 3 with name and parentId null writes only regionId, unless the
        // format encodes defaults.
        if (output.shouldEncodeElementDefault(desc, 0) || value.regionId != null) {
            output.encodeNullableSerializableElement(desc, 0, IntSerializer.INSTANCE, value.regionId);
        }
        if (output.shouldEncodeElementDefault(desc, 1) || value.name != null) {
            output.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, value.name);
        }
        if (output.shouldEncodeElementDefault(desc, 2) || value.parentId != null) {
            output.encodeNullableSerializableElement(desc, 2, IntSerializer.INSTANCE, value.parentId);
        }
        output.endStructure(desc);
    }
}
