/*
 * Returns the shared ModelSerializer instance as the model's KSerializer.
 */
package unnamed;
import kotlinx.serialization.KSerializer;

public final class SerializerHolder {
    public final KSerializer serializer() {
        return ModelSerializer.instance;
    }
}
