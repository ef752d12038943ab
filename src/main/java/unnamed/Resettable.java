/*
 * Declares one no-argument method with no result; each implementer decides what reset clears.
 */
package unnamed;

public interface Resettable {
    void reset();
}
