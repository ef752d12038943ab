package unnamed;

public final class SerializerHolder7 {
    /**
     * Always returns the same shared serializer instance.
     */
    public final ObjectSerializer serializer() {
        return GeneratedSerializer.INSTANCE;
    }
}
