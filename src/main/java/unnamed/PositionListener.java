/*
 * Callback receiving a host, its new position and a finished flag.
 */
package unnamed;

public interface PositionListener {
    void onPositionChanged(PositionHost host, float position, boolean finished);
}
