/*
 * Converts MappingEntry to and from a two-element structure: a required appName string and an
 * optional, nullable filter encoded by RecordsFilterSerializer. deserialize tracks the elements
 * seen in a bitmask, fails without appName and assigns filters only when present. serialize always
 * writes appName, and writes filters when it is non-null or when the format encodes defaults.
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
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Serializer of MappingEntry ({appName, filters?: EventFilter}), in the form the kotlinx serialization plugin generates.
 */
public final class MappingEntrySerializer implements GeneratedSerializer {
    public static final MappingEntrySerializer INSTANCE = new MappingEntrySerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("se.dorrizo.EventLogMappingManager.FilterEntry", INSTANCE, 2);
        // appName, at index 0, is required; filters, at index 1, may be absent.
        builder.addElement("appName", false);
        builder.addElement("filters", true);
        descriptor = builder;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // appName uses a plain non-null string serializer; filters wraps RecordsFilterSerializer
        // so it can be null.
        return new KSerializer[]{StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(RecordsFilterSerializer.INSTANCE)};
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
        RecordsFilter v1 = null;
        while (true) {
            int index = input.decodeElementIndex(desc);
            if (index == CompositeDecoder.DECODE_DONE) {
                break;
            }
            switch (index) {
                case 0:
                    // decodeStringElement does not accept null for appName, unlike the nullable
                    // filter.
                    v0 = input.decodeStringElement(desc, 0);
                    seen |= 1;
                    break;
                case 1:
                    v1 = (RecordsFilter) input.decodeNullableSerializableElement(desc, 1, RecordsFilterSerializer.INSTANCE, v1);
                    seen |= 2;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(desc);
        // A missing appName throws. {"filters":{}} leaves seen at 2 and fails, and
        // MappingStore.loadEntries then falls back to an empty list.
        if ((seen & 1) != 1) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, desc);
        }
        MappingEntry value = new MappingEntry();
        value.appName = v0;
        // An absent filters element stays null from the empty constructor.
        if ((seen & 2) != 0) {
            value.filters = v1;
        }
        return value;
    }

    @Override
    public final void serialize(Encoder encoder, Object object) {
        MappingEntry value = (MappingEntry) object;
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        output.encodeStringElement(desc, 0, value.appName);
        // A null filter is left out unless the format encodes defaults, so an entry without a
        // filter is stored as its appName alone.
        if (output.shouldEncodeElementDefault(desc, 1) || value.filters != null) {
            output.encodeNullableSerializableElement(desc, 1, RecordsFilterSerializer.INSTANCE, value.filters);
        }
        output.endStructure(desc);
    }
}
