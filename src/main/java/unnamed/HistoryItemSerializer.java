/*
 * Reads and writes HistoryItem as an object with an int "id" and a "node" decoded by
 * Session2Serializer. Both elements are required: deserialize records each key it sees in a bit
 * mask and throws when either one is missing. Only then does it build the item, with id in
 * position and node in session. serialize always writes both in index order.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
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
 * Serializer of HistoryItem (JSON {id, node: Session2}), in the form the kotlinx serialization plugin generates.
 */
public final class HistoryItemSerializer implements GeneratedSerializer {
    public static final HistoryItemSerializer INSTANCE = new HistoryItemSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("se.dorrizo.FleetCpuDTO", INSTANCE, 2);
        // false marks the element required, which the bit-mask check in deserialize enforces.
        builder.addElement("id", false);
        builder.addElement("node", false);
        descriptor = builder;
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{IntSerializer.INSTANCE, Session2Serializer.INSTANCE};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        // Bit 1 stands for "id" and bit 2 for "node". For input {"id":5}, seen is 1, 1 & 3 is not
        // 3, so a missing-field exception is thrown.
        int seen = 0;
        int v0 = 0;
        Session2 v1 = null;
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
                    // The earlier value is passed along, so a repeated "node" key is handed to
                    // Session2Serializer together with the node read before.
                    v1 = (Session2) input.decodeSerializableElement(desc, 1, Session2Serializer.INSTANCE, v1);
                    seen |= 2;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(desc);
        if ((seen & 3) != 3) {
            // Always throws; it compares seen with the required mask 3 to name the missing fields.
            PluginExceptionsKt.throwMissingFieldException(seen, 3, desc);
        }
        // Built only after both keys were seen, so position and session are always real input
        // values.
        HistoryItem value = new HistoryItem();
        value.position = v0;
        value.session = v1;
        return value;
    }

    @Override
    public final void serialize(Encoder encoder, Object object) {
        HistoryItem value = (HistoryItem) object;
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        output.encodeIntElement(desc, 0, value.position);
        output.encodeSerializableElement(desc, 1, Session2Serializer.INSTANCE, value.session);
        output.endStructure(desc);
    }
}
