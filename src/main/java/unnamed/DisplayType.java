/*
 * A single constant, so every stored display preference uses STANDARD.
 */
package unnamed;

/** Map type of the stored display preferences. */
public enum DisplayType {
    STANDARD
}
