package unnamed;

/**
 * Gives the serializer used for SystemOutStatus values.
 */
public final class SystemOutStatusCompanion {

    public final ValueSerializer serializer() {
        return SystemOutStatusSerializer.INSTANCE;
    }
}
