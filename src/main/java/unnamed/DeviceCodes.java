/*
 * Holds the two code bytes as constants and cannot be instantiated. The casts leave both as
 * negative values in Java's signed byte.
 */
package unnamed;

/** Status requests on the settings channel (command 0x3A, [code][index]) for a log report. */
public final class DeviceCodes {
    /** The main controller's status (20 or 26 bytes). */
    public static final byte main = (byte) 0x84;
    /** The CINK power unit's status. */
    public static final byte cink = (byte) 0x83;

    private DeviceCodes() {
    }
}
