/*
 * Wraps one boolean that is set in the constructor and never changed.
 */
package unnamed;

public final class FlagHolder {
  public final boolean flag;

  public FlagHolder(boolean result) {
    this.flag = result;
  }
}
