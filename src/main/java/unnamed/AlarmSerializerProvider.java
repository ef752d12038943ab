/*
 * Hands out the shared AlarmSerializer instance as a kotlinx KSerializer.
 */
package unnamed;
import kotlinx.serialization.KSerializer;

public final class AlarmSerializerProvider {
    public AlarmSerializerProvider() {
    }

    public final KSerializer serializer() {
        return AlarmSerializer.INSTANCE;
    }
}
