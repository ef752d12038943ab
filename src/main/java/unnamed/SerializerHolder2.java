/*
 * Hands out the single NodeInfoSerializer instance through an instance method.
 */
package unnamed;
import kotlinx.serialization.KSerializer;

public final class SerializerHolder2 {
    public final KSerializer serializer() {
        return NodeInfoSerializer.INSTANCE;
    }
}
