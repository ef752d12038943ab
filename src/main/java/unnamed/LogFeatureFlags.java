/*
 * Creates one flag at class load through CommandTable.factory, keyed by a numeric string and
 * created with the value false.
 */
package unnamed;

public final class LogFeatureFlags {
   public static final FlagValue elevatorLogFlag;

   static {
      ServiceWrapper factory = CommandTable.factory;
      elevatorLogFlag = factory.createSession("45767976", false);
   }
}
