package unnamed;

public final class SerializerHolder {
    /**
     * Always hands back the shared ModelSerializer.
     */
    public final r91 serializer() {
        return ModelSerializer.instance;
    }
}
