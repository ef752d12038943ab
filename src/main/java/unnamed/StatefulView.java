/*
 * Contract for a view that can be reset, report an int[] state and react to a new one.
 */
package unnamed;

public interface StatefulView {
    void reset();

    int[] getState();

    boolean onStateChange(int[] state);
}
