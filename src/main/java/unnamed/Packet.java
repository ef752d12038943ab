/*
 * An immutable pairing of a command byte with its payload list; the constructor neither copies nor
 * checks the list.
 */
package unnamed;

import java.util.List;

/** One received frame for a node: its command byte and payload (ByteValue elements). */
public final class Packet {
    public final byte command;
    public final List data;

    public Packet(byte command, List data) {
        this.command = command;
        this.data = data;
    }
}
