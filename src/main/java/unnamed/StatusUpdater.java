package unnamed;

/**
 * A status controller that reads its data with a settings-channel request: getCode() is the
 * request's code, which the node's answer carries too.
 */
public interface StatusUpdater extends ElevatorSession {
    byte getCode();
}
