/*
 * Holds one static MultiModeHelper, built with argument 24, that is shared by every user of this
 * class.
 */
package unnamed;

public abstract class SharedCache {
  public static final MultiModeHelper cache = new MultiModeHelper(24);
}
