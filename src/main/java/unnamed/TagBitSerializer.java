/*
 * Serializes TagBit under the unsigned-short descriptor, writing and reading its 16 bits through
 * an inline encoder and decoder.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.UShortSerializer;

/** TagBit (an unsigned 16-bit value) in the form of kotlin.UShort: an unsigned number 0 to 65535. */
public final class TagBitSerializer implements KSerializer {
    public static final TagBitSerializer INSTANCE = new TagBitSerializer();

    private TagBitSerializer() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
        // Reusing the UShort descriptor makes a format treat the value as an unsigned 16-bit
        // number.
        return UShortSerializer.INSTANCE.getDescriptor();
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // The raw short is written through encodeInline with the UShort descriptor, so a format
        // that honours that descriptor writes 0..65535 instead of a negative number.
        encoder.encodeInline(getDescriptor()).encodeShort(((TagBit) value).value);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        // Reading back gives the same 16 bits, so a round trip always preserves the value.
        return new TagBit(decoder.decodeInline(getDescriptor()).decodeShort());
    }
}
