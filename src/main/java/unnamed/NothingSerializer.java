/*
 * Serializer for a type that has no instances: deserialize and serialize both throw BaseError, and
 * getDescriptor returns a shared descriptor singleton.
 */
package unnamed;

public final class NothingSerializer implements KSerializer {
    public static final NothingSerializer INSTANCE = new NothingSerializer();
    public static final NothingTypeDescriptor descriptor = NothingTypeDescriptor.INSTANCE;

    @Override
    public final Object deserialize(Decoder decoder) {
        throw new BaseError("'kotlin.Nothing' does not have instances");
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        ((Void) value).getClass();
        throw new BaseError("'kotlin.Nothing' cannot be serialized");
    }

    @Override
    public final JobHandle getDescriptor() {
        return descriptor;
    }
}
