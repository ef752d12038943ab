/*
 * Serializes ByteValue as an inline byte under the "kotlin.UByte" primitive descriptor. The stored
 * byte passes through unchanged, so an unsigned 200 travels as the signed byte -56.
 */
package unnamed;

public final class UByteSerializer implements KSerializer {
    public static final UByteSerializer INSTANCE = new UByteSerializer();
    public static final OverloadSignature UBYTE_DESCRIPTOR = AppUtils.primitiveDescriptor(PrimitiveKinds.INSTANCE, "kotlin.UByte");

    @Override
    public final Object deserialize(Decoder decoder) {
        byte b = decoder.decodeInlineElement(UBYTE_DESCRIPTOR).decodeByte();
        return new ByteValue(b);
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        byte b = ((ByteValue) obj).value;
        encoder.encodeInline(UBYTE_DESCRIPTOR).encodeByte(b);
    }

    @Override
    public final JobHandle getDescriptor() {
        return UBYTE_DESCRIPTOR;
    }
}
