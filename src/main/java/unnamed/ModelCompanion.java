/*
 * Companion that returns ModelSerializer's single instance as this model's KSerializer.
 */
package unnamed;
import kotlinx.serialization.KSerializer;

public final class ModelCompanion {
    public final KSerializer serializer() {
        return ModelSerializer.INSTANCE;
    }
}
