package unnamed;

public final class ApplicationExitInfoSerializerAccess {
    /**
     * Always hands out the single shared ElevatorFileSerializer instance.
     */
    public final TypeSerializer serializer() {
        return ElevatorFileSerializer.INSTANCE;
    }
}
