/*
 * Serializes EventFormatter in the inline UInt form: the int's bits are written and read as they
 * are, and the UInt descriptor lets the format treat them as unsigned.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.UIntSerializer;

/** EventFormatter (an unsigned 32-bit value) in the form of kotlin.UInt: an unsigned number. */
public final class EventFormatterSerializer implements KSerializer {
    public static final EventFormatterSerializer INSTANCE = new EventFormatterSerializer();

    /**
     * Private, so INSTANCE is the only serializer object.
     */
    private EventFormatterSerializer() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return UIntSerializer.INSTANCE.getDescriptor();
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        encoder.encodeInline(getDescriptor()).encodeInt(((EventFormatter) value).value);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        // The bits are wrapped back unchanged, so a written -1 comes back as -1, which prints as
        // 4294967295.
        return new EventFormatter(decoder.decodeInline(getDescriptor()).decodeInt());
    }
}
