package unnamed;

public final class ParameterGroupDeclarationCompanion {
    /**
     * Always returns the same shared serializer instance.
     */
    public final ValueSerializer serializer() {
        return ParameterGroupDeclarationSerializer.INSTANCE;
    }
}
