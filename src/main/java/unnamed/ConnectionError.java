package unnamed;

/** Why the relay socket could not be opened. */
public enum ConnectionError {
    /** The server's certificate is not for the requested host. */
    BAD_SERVER,
    /** The server's certificate chain does not lead to the bundled CA. */
    TRUST_FAILED,
    /** No connection could be made. */
    CONNECT_FAIL
}
