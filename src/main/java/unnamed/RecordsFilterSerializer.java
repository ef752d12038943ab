/*
 * Converts a RecordsFilter to and from kotlinx serialization form with a single element, ids, a
 * list of ints. deserialize reads element indexes until the decoder reports the end. It then
 * builds a fresh filter and sets ids only if ids was present, so a stored filter without ids comes
 * back with the empty default. serialize writes ids whenever it is non-null.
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

/**
 * Serializer of RecordsFilter, in the form the kotlinx serialization plugin generates: elements by index, a bit per element seen.
 */
public final class RecordsFilterSerializer implements GeneratedSerializer {
    public static final RecordsFilterSerializer INSTANCE = new RecordsFilterSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("se.dorrizo.EventFilter", INSTANCE, 1);
        // Marked optional, so input without this key decodes instead of failing.
        builder.addElement("ids", true);
        descriptor = builder;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The array order must match the element indexes in the descriptor: index 0 is ids.
        return new KSerializer[]{BuiltinSerializersKt.ListSerializer(kotlinx.serialization.internal.IntSerializer.INSTANCE)};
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
        java.util.List v0 = null;
        while (true) {
            int index = input.decodeElementIndex(desc);
            if (index == CompositeDecoder.DECODE_DONE) {
                break;
            }
            switch (index) {
                case 0:
                    v0 = (java.util.List) input.decodeSerializableElement(desc, 0, BuiltinSerializersKt.ListSerializer(kotlinx.serialization.internal.IntSerializer.INSTANCE), v0);
                    // Bit 1 records that ids was read; no other bits are needed because any other
                    // index is rejected below.
                    seen |= 1;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(desc);
        RecordsFilter value = new RecordsFilter();
        if ((seen & 1) != 0) {
            value.ids = v0;
        }
        return value;
    }

    @Override
    public final void serialize(Encoder encoder, Object object) {
        RecordsFilter value = (RecordsFilter) object;
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        // A non-null ids is always written, even when empty, so the default filter is stored with
        // an empty ids list rather than without the key.
        if (output.shouldEncodeElementDefault(desc, 0) || value.ids != null) {
            output.encodeSerializableElement(desc, 0, (KSerializer) BuiltinSerializersKt.ListSerializer(kotlinx.serialization.internal.IntSerializer.INSTANCE), value.ids);
        }
        output.endStructure(desc);
    }
}
