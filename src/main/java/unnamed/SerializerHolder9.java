package unnamed;

public final class SerializerHolder9 {
    public final KSerializer serializer() {
        return SerializerHolder9Serializer.INSTANCE;
    }
}
