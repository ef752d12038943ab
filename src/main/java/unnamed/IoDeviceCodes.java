/*
 * Holds a single byte constant for this status request.
 */
package unnamed;

/** Status request of one shaft IO node; its reply carries the node's index in byte 1. */
public final class IoDeviceCodes {
    public static final byte ciio = (byte) 0x82;

    private IoDeviceCodes() {
    }
}
