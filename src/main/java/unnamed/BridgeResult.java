/*
 * Five outcomes of a bridge request; BridgeResponse carries one of them as its status.
 */
package unnamed;

/** The outcome of a bridge request, in the order RemoteDeviceMasterActivity shows them. */
public enum BridgeResult {
    OK,
    ERROR_CONNECT,
    REFUSED_CONNECT,
    SLAVE_NOT_FOUND,
    OTHER_ERROR
}
