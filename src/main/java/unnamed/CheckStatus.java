/*
 * Two of the states tell why a check never ran: a missing permission or a blocked device.
 */
package unnamed;

/**
 * State of the location check that verifies the connected lift's identity against the phone's
 * position.
 */
public enum CheckStatus {
    NOT_TRIED,
    CHECKING,
    NOT_PERFORMED_PERMISSION,
    NOT_PERFORMED_DEVICE_BLOCKED,
    FAILED,
    DONE
}
