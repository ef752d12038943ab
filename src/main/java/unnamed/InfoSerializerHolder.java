/*
 * Hands out the shared CounterItemSerializer instance as its serializer.
 */
package unnamed;
import kotlinx.serialization.KSerializer;

public final class InfoSerializerHolder {
    public final KSerializer serializer() {
        return CounterItemSerializer.INSTANCE;
    }
}
