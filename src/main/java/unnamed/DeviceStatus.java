/*
 * A mutable holder with no parsing of its own. Every field starts at zero until something fills
 * it.
 */
package unnamed;

/** The 10-byte status of a node (command 7): flags, mode, code, value and counter. */
public final class DeviceStatus {
    /** Bit 0: busy/running; bit 1: not operational. */
    public byte flags;
    public byte mode;
    public short code;
    public short value;
    public int counter;
}
