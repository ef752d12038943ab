/*
 * Kotlin-serialization serializer for Double values, described as "kotlin.Double" of the DOUBLE
 * kind.
 */
package unnamed;

public final class DoubleSerializer implements ValueSerializer {
    public static final DoubleSerializer INSTANCE = new DoubleSerializer();
    public static final BasicDescriptor descriptor = new BasicDescriptor("kotlin.Double", ValueKind.DOUBLE);

    @Override
    public final JobHandle getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object obj) {
        // Accepts any Number by converting it with doubleValue; for example, Integer 3 is encoded
        // as 3.0.
        encoder.encodeDouble(((Number) obj).doubleValue());
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        return Double.valueOf(decoder.decodeDouble());
    }
}
