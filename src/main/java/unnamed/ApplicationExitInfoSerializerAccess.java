/*
 * Hands out the single shared ElevatorFileSerializer instance on every call.
 */
package unnamed;
import kotlinx.serialization.KSerializer;

public final class ApplicationExitInfoSerializerAccess {
    public final KSerializer serializer() {
        return ElevatorFileSerializer.INSTANCE;
    }
}
