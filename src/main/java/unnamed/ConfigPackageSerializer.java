/*
 * Converts ConfigPackage to and from the kotlinx serialization element stream, nesting a
 * ConfigData list serializer for the files. Every element is optional. deserialize starts from a
 * new ConfigPackage and overwrites only the fields whose bit it saw, so absent ones keep the class
 * defaults. serialize omits fields that still hold their default unless the format asks for
 * defaults, but it always writes the entries list.
 */
package unnamed;

import java.util.Date;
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Serializer of ConfigPackage, in the form the kotlinx serialization plugin generates: elements by index, a bit per element seen.
 */
public final class ConfigPackageSerializer implements GeneratedSerializer {
    public static final ConfigPackageSerializer INSTANCE = new ConfigPackageSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("se.dorrizo.ConfigPackage", INSTANCE, 4);
        // All four elements are marked optional, so decoding never fails for a missing field; an
        // empty object gives version 1, no description, no date and an empty list.
        builder.addElement("version", true);
        builder.addElement("description", true);
        builder.addElement("created", true);
        builder.addElement("entries", true);
        descriptor = builder;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Description and created go through nullable wrappers. The list does not, and its items
        // go through ConfigDataSerializer, so each file needs a path and data.
        return new KSerializer[]{IntSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(DateSerializer.INSTANCE), BuiltinSerializersKt.ListSerializer(ConfigDataSerializer.INSTANCE)};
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
        // Starts at 1, the same default as ConfigPackage.version, though it is only used when bit
        // 1 is set.
        int v0 = 1;
        String v1 = null;
        Date v2 = null;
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
                    v2 = (Date) input.decodeNullableSerializableElement(desc, 2, DateSerializer.INSTANCE, v2);
                    seen |= 4;
                    break;
                case 3:
                    // A new ListSerializer is built for each use; it wraps ConfigDataSerializer,
                    // so one file without a path or data makes the whole package fail to decode.
                    v3 = (List) input.decodeSerializableElement(desc, 3, BuiltinSerializersKt.ListSerializer(ConfigDataSerializer.INSTANCE), v3);
                    seen |= 8;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(desc);
        // The new object's defaults supply anything not seen. Example: {"description":"Hall A"}
        // gives seen = 2, so only description is set and version stays 1.
        ConfigPackage value = new ConfigPackage();
        if ((seen & 1) != 0) {
            value.version = v0;
        }
        if ((seen & 2) != 0) {
            value.description = v1;
        }
        if ((seen & 4) != 0) {
            value.created = v2;
        }
        if ((seen & 8) != 0) {
            value.entries = v3;
        }
        return value;
    }

    @Override
    public final void serialize(Encoder encoder, Object object) {
        ConfigPackage value = (ConfigPackage) object;
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        // Version 1 is left out by default, so any reader must treat a missing version as 1.
        if (output.shouldEncodeElementDefault(desc, 0) || value.version != 1) {
            output.encodeIntElement(desc, 0, value.version);
        }
        if (output.shouldEncodeElementDefault(desc, 1) || value.description != null) {
            output.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, value.description);
        }
        if (output.shouldEncodeElementDefault(desc, 2) || value.created != null) {
            output.encodeNullableSerializableElement(desc, 2, DateSerializer.INSTANCE, value.created);
        }
        // There is no default check here: entries is always encoded, even when empty.
        output.encodeSerializableElement(desc, 3, BuiltinSerializersKt.ListSerializer(ConfigDataSerializer.INSTANCE), value.entries);
        output.endStructure(desc);
    }
}
