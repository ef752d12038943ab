/*
 * A mutable holder whose three fields start at zero or null until set.
 */
package unnamed;

/** A status bit from the settings channel (command 0x3A, 3 bytes): its index, on/off and value. */
public final class PacketUpdate {
    public byte type;
    public Boolean flag;
    public byte data;
}
