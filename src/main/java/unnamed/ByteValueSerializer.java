/*
 * Writes and reads ByteValue through kotlinx serialization as an inline value with the UByte
 * descriptor, passing the raw byte through unchanged in both directions.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.UByteSerializer;

/** ByteValue (an unsigned byte) in the form of kotlin.UByte: an unsigned number 0 to 255. */
public final class ByteValueSerializer implements KSerializer {
    /**
     * The single shared instance; the constructor is private.
     */
    public static final ByteValueSerializer INSTANCE = new ByteValueSerializer();

    private ByteValueSerializer() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return UByteSerializer.INSTANCE.getDescriptor();
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // Passes the stored signed byte to the inline encoder for the UByte descriptor; the format
        // decides how it is written.
        encoder.encodeInline(getDescriptor()).encodeByte(((ByteValue) value).value);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        return new ByteValue(decoder.decodeInline(getDescriptor()).decodeByte());
    }
}
