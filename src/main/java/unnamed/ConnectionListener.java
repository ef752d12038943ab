/*
 * Callbacks for a relay socket: onLine and onData carry received traffic, the others report the
 * connection's lifecycle.
 */
package unnamed;

/** Hears a relay socket (SocketConnection): connected, failed, a text line, raw data, closed. */
public interface ConnectionListener {
    void onConnected();

    void onConnectError(ConnectionError error);

    /** One text message (JSON) of the line mode. */
    void onLine(String line);

    /** Raw bytes of the data mode. */
    void onData(byte[] data);

    void onClosed();
}
