package unnamed;

/**
 * Exposes the serializer for teach activity data.
 */
public final class TeachActivityData {
    public final KSerializer serializer() {
        return TeachActivityDataSerializer.INSTANCE;
    }
}
