/*
 * Serializes int arrays element by element through the child int serializer, using a growable int
 * list as the builder while decoding. Each decoded element is appended to the list's backing array
 * after making room for it, and encoding writes the first size elements of the array at their
 * indexes.
 */
package unnamed;

public final class IntArrayCodec extends AbstractSerializer {
    public final static IntArrayCodec INSTANCE = new IntArrayCodec(IntSerializer.INSTANCE);

    public IntArrayCodec(KSerializer primitiveSerializer) {
        super(primitiveSerializer);
    }

    @Override
    public int sizeOf(Object obj) {
        int[] collection = (int[])obj;
        collection.getClass();

        return collection.length;
    }

    @Override
    public void writeElement(CompositeDecoder decoder, int index, Object builder) {
        IntArrayList values = (IntArrayList)builder;
        values.getClass();

        int command = decoder.decodeIntElement(this.child, index);

        // grows the buffer so one more value fits
        ArrayBuilder.ensureCapacityForAppend(values);
        int[] internal = values.values;

        // size is incremented before the store, so the value lands at the old size index, which
        // ensureCapacityForAppend has made room for.
        int length = values.size;
        values.size = length + 1;
        internal[length] = command;
    }

    @Override
    public Object toBuilder(Object obj) {
        int[] collection = (int[])obj;
        collection.getClass();

        IntArrayList values = new IntArrayList();
        // The builder starts from the existing array's contents and length, so decoded elements
        // are appended after them.
        values.values = collection;
        values.size = collection.length;
        values.ensureCapacity(10);
        return values;
    }

    @Override
    public Object createBuilder() {
        return new int[0];
    }

    @Override
    public void writeAll(ElementEncoder result, Object collection, int size) {
        int[] array = (int[])collection;
        result.getClass();
        array.getClass();

        // size must not exceed the array length, or the indexing throws.
        for (int i = 0; i < size; ++i) {
            result.encodeInt(i, array[i], this.child);
        }
    }
}
