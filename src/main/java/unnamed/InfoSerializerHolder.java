package unnamed;

public final class InfoSerializerHolder {
    public final ValueSerializer serializer() {
        return CounterItemSerializer.INSTANCE;
    }
}
