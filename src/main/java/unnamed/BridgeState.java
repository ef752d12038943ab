/*
 * Master-side bridge states as plain values; no transitions between them are coded here.
 */
package unnamed;

/** The master side of a remote bridge: idle, waiting for the remote user's answer, bridged. */
public enum BridgeState {
    IDLE,
    WAITING_SLAVE_RESPONSE,
    BRIDGE
}
