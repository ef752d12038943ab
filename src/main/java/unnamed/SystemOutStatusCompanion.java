/*
 * Hands kotlinx.serialization the shared SystemOutStatusSerializer instance.
 */
package unnamed;
import kotlinx.serialization.KSerializer;

public final class SystemOutStatusCompanion {

    public final KSerializer serializer() {
        return SystemOutStatusSerializer.INSTANCE;
    }
}
