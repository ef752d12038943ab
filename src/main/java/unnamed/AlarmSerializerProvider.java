package unnamed;

public final class AlarmSerializerProvider {
    public AlarmSerializerProvider() {
    }

    public final TypeSerializer serializer() {
        return AlarmSerializer.INSTANCE;
    }
}
