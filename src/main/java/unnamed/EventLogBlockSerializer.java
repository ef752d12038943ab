/*
 * Reads and writes EventLogBlock as a three-element structure of two longs and a string, all
 * required. deserialize accepts the elements in any order and marks each one as a bit of seen. It
 * builds the object only once all three bits are set. serialize always writes all three elements
 * in index order.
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
import kotlinx.serialization.internal.StringSerializer;

/**
 * Serializer of EventLogBlock {firstSequence, firstTimestamp, payload} (packed log events, AppSettings.packEventLog).
 */
public final class EventLogBlockSerializer implements GeneratedSerializer {
    public static final EventLogBlockSerializer INSTANCE = new EventLogBlockSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The serial name and element names define the stored shape, so renaming them breaks
        // reading of blocks already stored; false marks each element as required.
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("se.dorrizo.EventLogBlock", INSTANCE, 3);
        builder.addElement("firstSequence", false);
        builder.addElement("firstTimestamp", false);
        builder.addElement("payload", false);
        descriptor = builder;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The order must match element indices 0, 1 and 2.
        return new KSerializer[]{LongSerializer.INSTANCE, LongSerializer.INSTANCE, StringSerializer.INSTANCE};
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
        String v2 = null;
        while (true) {
            // Loops until DECODE_DONE; an element that repeats overwrites the earlier value.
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
                    v2 = input.decodeStringElement(desc, 2);
                    seen |= 4;
                    break;
                default:
                    // Indices outside 0 to 2 end decoding with an exception.
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(desc);
        // All three bits are needed. Example: a block without payload leaves seen at 0b011 (3); 3
        // & 7 is not 7, so a missing-field exception is thrown before any object exists.
        if ((seen & 7) != 7) {
            PluginExceptionsKt.throwMissingFieldException(seen, 7, desc);
        }
        EventLogBlock value = new EventLogBlock();
        value.firstSequence = v0;
        value.firstTimestamp = v1;
        value.payload = v2;
        return value;
    }

    @Override
    public final void serialize(Encoder encoder, Object object) {
        EventLogBlock value = (EventLogBlock) object;
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        // No element is skipped, so every stored block carries all three values and decodes again.
        output.encodeLongElement(desc, 0, value.firstSequence);
        output.encodeLongElement(desc, 1, value.firstTimestamp);
        output.encodeStringElement(desc, 2, value.payload);
        output.endStructure(desc);
    }
}
