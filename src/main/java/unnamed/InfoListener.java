/*
 * A single-method interface, so a lambda can implement it.
 */
package unnamed;

/** Told when the user picks the option button of an InfoView. */
public interface InfoListener {
    void onInfoAction();
}
