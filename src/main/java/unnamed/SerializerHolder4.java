package unnamed;
import kotlinx.serialization.KSerializer;

public final class SerializerHolder4 {
    /**
     * Always returns the shared FleetElevatorLogDtoSerializer instance.
     */
    public final KSerializer serializer() {
        return FleetElevatorLogDtoSerializer.INSTANCE;
    }
}
