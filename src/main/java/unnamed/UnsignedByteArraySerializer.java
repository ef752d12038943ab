/*
 * Serializes a wrapped byte array element by element through the unsigned byte serializer held as
 * its child. Writing loops over the first size bytes and encodes each one inline. Reading fills a
 * growable ByteArrayBuilder with one decoded byte at a time, checking for room before each append.
 */
package unnamed;

public final class UnsignedByteArraySerializer extends AbstractSerializer {
    public static final UnsignedByteArraySerializer INSTANCE = new UnsignedByteArraySerializer(UnsignedByteSerializer.INSTANCE);

    public UnsignedByteArraySerializer(ValueSerializer elementSerializer) {
        super(elementSerializer);
    }

    @Override
    public final int getSize(Object obj) {
        return ((ByteArrayWrapper) obj).storage.length;
    }

    @Override
    public final Object toBuilder(Object obj) {
        byte[] b = ((ByteArrayWrapper) obj).storage;

        ByteArrayBuilder primitiveBuilder = new ByteArrayBuilder();
        primitiveBuilder.buffer = b;
        primitiveBuilder.length = b.length;
        // The builder takes over the existing bytes and length and is then asked for a capacity of
        // 10.
        primitiveBuilder.ensureCapacity(10);
        return primitiveBuilder;
    }

    @Override
    public final Object createBuilder() {
        byte[] b = new byte[0];

        return new ByteArrayWrapper(b);
    }

    @Override
    public final void writeElement(ElementDecoder decoder, int index, Object holder) {
        ByteArrayBuilder builder = (ByteArrayBuilder) holder;

        builder.getClass();

        byte value = decoder.decodeInlineElement(this.child, index).decodeByte();

        // ensureRoom runs before the write so that buffer[length] stays in bounds. Afterwards
        // length points at the next free slot.
        BuilderChecks.ensureRoom(builder);

        byte[] buffer = builder.buffer;
        int length = builder.length;

        buffer[length] = value;
        length++;
        builder.length = length;
    }

    @Override
    public final void writeContents(ElementEncoder encoder, Object obj, int size) {
        byte[] b = ((ByteArrayWrapper) obj).storage;

        encoder.getClass();

        // size comes from the caller and must not exceed the stored array's length, which getSize
        // reports.
        for (int index = 0; index < size; index++) {
            encoder.encodeInlineElement(this.child, index).encodeByte(b[index]);
        }
    }
}
