package unnamed;

public final class ElementRegistryCompanion {

    /**
     * Gives the serializer used for ElementRegistry values.
     */
    public final ValueSerializer serializer() {
        return ElementRegistrySerializer.INSTANCE;
    }
}
