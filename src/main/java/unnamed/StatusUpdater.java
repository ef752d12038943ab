/*
 * Adds a request code and a second entry point to an ElevatorSession; that entry point passes
 * straight on to onDataChanged.
 */
package unnamed;

/**
 * A status controller that reads its data with a settings-channel request: getCode() is the
 * request's code, which the node's answer carries too.
 */
public interface StatusUpdater extends ElevatorSession {
    byte getCode();

    /** The same as onDataChanged, under the name the node screens call. */
    default void updateStatus(java.util.List data, java.util.Map extras) {
        // It only passes the call on, so overriding onDataChanged changes both paths.
        onDataChanged(data, extras);
    }
}
