package unnamed;

public final class MessageCompanion {
   public final KSerializer serializer() {
      return MessageSerializer.INSTANCE;
   }
}
