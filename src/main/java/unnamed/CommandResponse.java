/*
 * Wraps the single result byte, which is final and set only by the constructor.
 */
package unnamed;

/** The result a node reports (command 12) for an app command when no own operation is pending. */
public final class CommandResponse {
    public final byte code;

    public CommandResponse(byte code) {
        this.code = code;
    }
}
