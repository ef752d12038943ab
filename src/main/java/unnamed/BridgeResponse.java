/*
 * Holds a bridge request's outcome and, when the relay found it, the remote side's name; the
 * one-argument constructor leaves the name null.
 */
package unnamed;

/** The relay server's answer to a bridge request, with the remote side's name when found. */
public final class BridgeResponse {
    public final BridgeResult status;
    public final String slaveName;

    public BridgeResponse(BridgeResult status) {
        this(status, null);
    }

    public BridgeResponse(BridgeResult status, String slaveName) {
        this.status = status;
        this.slaveName = slaveName;
    }
}
