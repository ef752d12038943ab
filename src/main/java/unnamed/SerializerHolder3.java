package unnamed;
import kotlinx.serialization.KSerializer;

public final class SerializerHolder3 {
    /**
     * Hands out the shared Holder3Serializer instance as a KSerializer.
     */
    public final KSerializer serializer() {
        return Holder3Serializer.INSTANCE;
    }
}
