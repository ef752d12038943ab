/*
 * Holds a language code and a message text with value equality: two instances are equal when both
 * fields match. The hash combines the two field hashes with the factor 31.
 */
package unnamed;

public final class Message2 {
   public static final Message2Companion Companion = new Message2Companion();
   public String languageCode;
   public String message;

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Message2)) {
         return false;
      } else {
         Message2 otherMessage = (Message2)other;
         // areEqual treats two nulls as equal.
         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.languageCode, otherMessage.languageCode)) {
            return false;
         } else {
            return kotlin.jvm.internal.Intrinsics.areEqual(this.message, otherMessage.message);
         }
      }
   }

   public int hashCode() {
      return this.languageCode.hashCode() * 31 + this.message.hashCode();
   }

   public String toString() {
      // Produces, for example, Message(languageCode=en, message=Hi).
      StringBuilder builder = new StringBuilder("Message(languageCode=");
      builder.append(this.languageCode);
      builder.append(", message=");
      builder.append(this.message);
      builder.append(')');
      return builder.toString();
   }
}
