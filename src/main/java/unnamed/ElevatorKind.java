/*
 * States an on-demand connection passes through, from IDLE via the request and SMS steps to
 * BRIDGE, or to FAILURE.
 */
package unnamed;

/** Steps of an IoT-on-demand connection. */
public enum ElevatorKind {
    IDLE,
    /** The socket is open and the request is sent. */
    CONNECTED_AND_REQUESTED,
    /** The server has sent the wake-up SMS. */
    SMS_SENT,
    /** The SMS reached the emergency phone. */
    SMS_DELIVERED,
    FAILURE,
    /** The lift is connected: link bytes flow through the socket. */
    BRIDGE
}
