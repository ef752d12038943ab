/*
 * Reads and writes Status as a JSON object with one optional key, whose value is a list of
 * ConfigData, each element handled by ConfigDataSerializer. deserialize keeps a bit mask of the
 * keys it has read and sets configs only when the key appeared. serialize skips a null list unless
 * the format asks for defaults.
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
 * Serializer of Status (the status data read with a log: {configs: [ConfigData {path, data (hex)}]}), in the form the kotlinx serialization plugin generates.
 */
public final class StatusSerializer implements GeneratedSerializer {
    public static final StatusSerializer INSTANCE = new StatusSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("se.dorrizo.LogStatus", INSTANCE, 1);
        builder.addElement("configs", true);
        descriptor = builder;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Each call wraps ConfigDataSerializer in a new ListSerializer, and deserialize and
        // serialize use the same wrapping, so the shape read matches the shape written.
        return new KSerializer[]{BuiltinSerializersKt.ListSerializer(ConfigDataSerializer.INSTANCE)};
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
        List v0 = null;
        while (true) {
            int index = input.decodeElementIndex(desc);
            if (index == CompositeDecoder.DECODE_DONE) {
                break;
            }
            switch (index) {
                case 0:
                    v0 = (List) input.decodeSerializableElement(desc, 0, BuiltinSerializersKt.ListSerializer(ConfigDataSerializer.INSTANCE), v0);
                    // The bit records that the key was present, even when its list is empty.
                    seen |= 1;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(desc);
        Status value = new Status();
        // Without the key, configs stays null rather than an empty list, so readers of Status must
        // handle null.
        if ((seen & 1) != 0) {
            value.configs = v0;
        }
        return value;
    }

    @Override
    public final void serialize(Encoder encoder, Object object) {
        Status value = (Status) object;
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        // A null list with defaults not requested gives an empty object {}.
        if (output.shouldEncodeElementDefault(desc, 0) || value.configs != null) {
            output.encodeSerializableElement(desc, 0, BuiltinSerializersKt.ListSerializer(ConfigDataSerializer.INSTANCE), value.configs);
        }
        output.endStructure(desc);
    }
}
