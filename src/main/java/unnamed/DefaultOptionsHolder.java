/*
 * Abstract options container exposing one shared default OptionSet.
 */
package unnamed;

public abstract class DefaultOptionsHolder implements OptionsContainer {
  public static final OptionSet DEFAULT = new OptionSet(9);
}
