/*
 * Supplies the shared EventLogDTOSerializer instance as this type's serializer.
 */
package unnamed;
import kotlinx.serialization.KSerializer;

public final class ActionSerializerProvider
{
    public final KSerializer serializer() {
        return EventLogDTOSerializer.INSTANCE;
    }
}
