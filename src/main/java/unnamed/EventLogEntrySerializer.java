/*
 * Reads and writes EventLogEntry as a structure of four required longs. deserialize takes elements
 * in any order, records each one as a bit of seen and builds the entry only once all four bits are
 * present. serialize writes all four unconditionally in index order, so its output always passes
 * that check.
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
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * Serializer of EventLogEntry {sequence, code, value, timestamp} (one event of a fleet lift node log).
 */
public final class EventLogEntrySerializer implements GeneratedSerializer {
    public static final EventLogEntrySerializer INSTANCE = new EventLogEntrySerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The serial name and the four element names are the stored keys; changing them or their
        // order makes older entries unreadable. false marks each element as required.
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("se.dorrizo.EventLogEntry", INSTANCE, 4);
        builder.addElement("sequence", false);
        builder.addElement("code", false);
        builder.addElement("value", false);
        builder.addElement("timestamp", false);
        descriptor = builder;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // One long serializer per element, in descriptor order.
        return new KSerializer[]{LongSerializer.INSTANCE, LongSerializer.INSTANCE, LongSerializer.INSTANCE, LongSerializer.INSTANCE};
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
        long v0 = 0L;
        long v1 = 0L;
        long v2 = 0L;
        long v3 = 0L;
        while (true) {
            // Elements may come in any order, and a repeated element overwrites the earlier value;
            // DECODE_DONE ends the loop.
            int index = input.decodeElementIndex(desc);
            if (index == CompositeDecoder.DECODE_DONE) {
                break;
            }
            switch (index) {
                case 0:
                    v0 = input.decodeLongElement(desc, 0);
                    seen |= 1;
                    break;
                case 1:
                    v1 = input.decodeLongElement(desc, 1);
                    seen |= 2;
                    break;
                case 2:
                    v2 = input.decodeLongElement(desc, 2);
                    seen |= 4;
                    break;
                case 3:
                    v3 = input.decodeLongElement(desc, 3);
                    seen |= 8;
                    break;
                default:
                    // Any index other than 0 to 3 aborts decoding with an exception.
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(desc);
        // 15 is all four bits together. Example: an entry without timestamp gives seen 0b0111 (7);
        // 7 & 15 is not 15, so decoding throws a missing-field exception.
        if ((seen & 15) != 15) {
            PluginExceptionsKt.throwMissingFieldException(seen, 15, desc);
        }
        // Reached only after every element was read, so no field keeps its zero starting value.
        EventLogEntry value = new EventLogEntry();
        value.sequence = v0;
        value.code = v1;
        value.value = v2;
        value.timestamp = v3;
        return value;
    }

    @Override
    public final void serialize(Encoder encoder, Object object) {
        EventLogEntry value = (EventLogEntry) object;
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        output.encodeLongElement(desc, 0, value.sequence);
        output.encodeLongElement(desc, 1, value.code);
        output.encodeLongElement(desc, 2, value.value);
        output.encodeLongElement(desc, 3, value.timestamp);
        output.endStructure(desc);
    }
}
