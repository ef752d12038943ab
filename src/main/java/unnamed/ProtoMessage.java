/*
 * A message type with three stored integer fields. Its static initializer creates one shared
 * default instance and registers it with DragHost. dynamicMethod answers numbered requests from
 * the base class with that default, a new instance, a builder, a field-description object or a
 * parser created on first use. Each of the three getters maps an unrecognised stored value to 1,
 * so none of them returns 0.
 */
package unnamed;

public final class ProtoMessage extends DragHost {
   private static final ProtoMessage DEFAULT_INSTANCE;
   /**
    * Set on the first request for method 7. It is volatile so that the double-checked lock below
    * publishes a fully built parser to other threads.
    */
   private static volatile Parser PARSER;
   private int bitField;
   private int kind;
   private int mode;
   private int state;

   static {
      ProtoMessage instance = new ProtoMessage();
      DEFAULT_INSTANCE = instance;
      DragHost.registerDefaultInstance(ProtoMessage.class, instance);
   }

   @Override
   public final Object dynamicMethod(int method) {
      switch (method) {
         case 1:
            return (byte) 1;
         case 3:
            // The three verifier objects are passed with the shared default instance into
            // RawMessageInfo.
            Object[] objects = new Object[]{"", "", EnumVerifiers.KIND_VERIFIER, "", EnumVerifiers.MODE_VERIFIER, "", EnumVerifiers.STATE_VERIFIER};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
         case 4:
            return new ProtoMessage();
         case 5:
            return new ProtoBuilder(DEFAULT_INSTANCE);
         case 6:
            return DEFAULT_INSTANCE;
         case 7: {
            Parser parser = PARSER;
            if (parser == null) {
               // The second check inside the lock stops two threads that both saw null from each
               // creating a parser.
               synchronized (ProtoMessage.class) {
                  Parser current = PARSER;
                  parser = current;
                  if (current == null) {
                     parser = new LazyParser(DEFAULT_INSTANCE);
                     PARSER = parser;
                  }
               }
            }

            return parser;
         }
         default:
            // Throwing null raises a NullPointerException for any request number not listed.
            throw null;
      }
   }

   public int getKind() {
      int step = AppUtils.indexToStep(this.kind);
      int result = step;
      // A zero step from indexToStep is reported as 1.
      if (step == 0) {
         result = 1;
      }

      return result;
   }

   public int getMode() {
      int mode = this.mode;
      int result;
      // Stored values 0, 1 and 2 map to 1, 2 and 3. Any other value yields 0, which is then
      // replaced by 1, so a stored 7 reads as 1.
      if (mode != 0) {
         result = 2;
         if (mode != 1) {
            if (mode != 2) {
               result = 0;
            } else {
               result = 3;
            }
         }
      } else {
         result = 1;
      }

      if (result == 0) {
         return 1;
      }

      return result;
   }

   public int getState() {
      int state = this.state;
      int result;
      // Uses the same mapping as getMode, applied to state.
      if (state != 0) {
         result = 2;
         if (state != 1) {
            if (state != 2) {
               result = 0;
            } else {
               result = 3;
            }
         }
      } else {
         result = 1;
      }

      if (result == 0) {
         return 1;
      }

      return result;
   }
}
