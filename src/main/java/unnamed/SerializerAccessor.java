package unnamed;

/**
 * Always returns the same serializer instance.
 */
public final class SerializerAccessor {
    public final SerializerHandle serializer() {
        return FleetLogbookPostDTOSerializer.INSTANCE;
    }
}
