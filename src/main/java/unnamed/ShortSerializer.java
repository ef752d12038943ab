/*
 * Serializes a Kotlin Short as a primitive. It has one shared instance and a descriptor named
 * kotlin.Short of kind SHORT. Encode and decode calls go straight to the encoder and decoder.
 */
package unnamed;

public final class ShortSerializer implements KSerializer
{
    public static final ShortSerializer INSTANCE;
    public static final PrimitiveDescriptor descriptor;

    static {
        PrimitiveDescriptor primitiveDescriptor;
        ShortSerializer serializer;
        serializer = new ShortSerializer();
        INSTANCE = serializer;
        primitiveDescriptor = new PrimitiveDescriptor("kotlin.Short", PrimitiveKind.SHORT);
        descriptor = primitiveDescriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        short s;
        s = decoder.decodeShort();
        return s;
    }

    @Override
    public final PrimitiveDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {

        // Any Number is accepted and narrowed with shortValue, so 70000 is written as 4464.
        encoder.encodeShort(((Number) obj).shortValue());

    }
}
