/*
 * Adds no members of its own to InsetsBase.
 */
package unnamed;

public interface TaggedInterface extends InsetsBase {
}
