/*
 * Three constants without fields. Their declaration order fixes their ordinals.
 */
package unnamed;

/** What became of a bridge: the remote side accepted, declined, or the link went down. */
public enum DeviceState {
    ACCEPTED,
    DECLINED,
    DISCONNECTED
}
