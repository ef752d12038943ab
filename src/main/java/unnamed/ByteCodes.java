/*
 * Holds status request codes; only IO_STATUS is defined here, stored as a signed byte.
 */
package unnamed;

/**
 * Status request codes sent with sendByteParam: the main controller's status (CODE_A in
 * StatusItemsUpdater), the CINK status (CODE_B) and the I/O status of a shaft node, whose
 * parameter is the node's index.
 */
public final class ByteCodes {
    public static final byte IO_STATUS = -126;

    private ByteCodes() {
    }
}
