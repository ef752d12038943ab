/*
 * Returns the shared MessageSerializer instance as a kotlinx KSerializer.
 */
package unnamed;
import kotlinx.serialization.KSerializer;

public final class MessageCompanion {
   public final KSerializer serializer() {
      return MessageSerializer.INSTANCE;
   }
}
