package unnamed;

import java.util.List;
import java.util.Map;

/**
 * The status controller of a node screen: it fills the screen's status view from the data the
 * node sends, and asks the node for fresh data on each periodic tick.
 */
public interface ElevatorSession {
    /** New status data from the node, with optional extras (may be null). */
    void onDataChanged(List data, Map extras);

    /** Asks the node for its status; the answer comes back through onDataChanged. */
    void requestStatus();
}
