/*
 * Hands kotlinx.serialization the shared ElementRegistrySerializer instance.
 */
package unnamed;
import kotlinx.serialization.KSerializer;

public final class ElementRegistryCompanion {

    public final KSerializer serializer() {
        return ElementRegistrySerializer.INSTANCE;
    }
}
