/*
 * Returns the single shared WrapperSerializer instance as a KSerializer.
 */
package unnamed;
import kotlinx.serialization.KSerializer;

public final class SerializerHolder13 {
    public final KSerializer serializer() {
        return WrapperSerializer.INSTANCE;
    }
}
