/*
 * Base serializer for array-like collections that are filled through an ArrayBuilder instead of
 * element by element. To encode, it opens a composite with the array descriptor, lets the subclass
 * write every element in writeContents, then ends the composite. Decoding goes through the
 * inherited readCollection, which works on the builder from createEmpty and finishes with unwrap.
 * The generic per-element hooks iterator and appendEntry always throw, so subclasses must handle
 * elements directly.
 */
package unnamed;

import java.util.Iterator;

public abstract class AbstractSerializer extends CollectionSerializerBase {
    public final ArrayDescriptor descriptor;

    public AbstractSerializer(KSerializer eSerializer) {
        super(eSerializer);
        // Built once from the element serializer's descriptor and then shared by every write and
        // every getDescriptor call.
        this.descriptor = new ArrayDescriptor(eSerializer.getDescriptor());
    }

    @Override
    public final Object read(Decoder decoder) {
        return readCollection(decoder);
    }

    @Override
    public final void write(Encoder encoder, Object value) {
        int size = this.collectionSize(value);
        ArrayDescriptor descriptor = this.descriptor;
        // getClass() serves only as a null check, so a missing descriptor fails here before any
        // output is started.
        descriptor.getClass();
        Encoder composite = encoder.begin(descriptor);
        // end must receive the same descriptor that begin was given, after all elements are
        // written.
        this.writeContents(composite, value, size);
        composite.end(descriptor);
    }

    @Override
    public final JobHandle getDescriptor() {
        return this.descriptor;
    }

    @Override
    public final Object createEmpty() {
        return (ArrayBuilder) toBuilder(createEmptyCollection());
    }

    @Override
    public final int size(Object obj) {
        ArrayBuilder collection = (ArrayBuilder) obj;
        // getClass() null-checks the builder, so a null argument fails with NullPointerException
        // rather than a later error.
        collection.getClass();
        return collection.getPosition();
    }

    @Override
    public final Iterator iterator(Object value) {
        throw new IllegalStateException("This method lead to boxing and must not be used, use writeContents instead");
    }

    @Override
    public final Object unwrap(Object obj) {
        ArrayBuilder collection = (ArrayBuilder) obj;
        collection.getClass();
        return collection.build();
    }

    @Override
    public final void appendEntry(int index, Object builder, Object element) {
        ((ArrayBuilder) builder).getClass();
        throw new IllegalStateException("This method lead to boxing and must not be used, use Builder.append instead");
    }

    public abstract Object createEmptyCollection();

    protected abstract void writeContents(Encoder encoder, Object value, int size);
}
