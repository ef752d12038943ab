package unnamed;

public final class SerializerHolder10 {

    public final ValueSerializer serializer() {
        return TimeSerializer.INSTANCE;
    }
}
