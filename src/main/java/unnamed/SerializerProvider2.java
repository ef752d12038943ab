/*
 * Returns ToggleState's lazily created serializer, cast to KSerializer.
 */
package unnamed;
import kotlinx.serialization.KSerializer;

public final class SerializerProvider2 {
   public final KSerializer serializer() {
      return (KSerializer)ToggleState.serializerLazy.getValue();
   }
}
