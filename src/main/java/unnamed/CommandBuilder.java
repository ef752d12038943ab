/*
 * Packs a command code, a floor index and a door address into the four payload bytes of an app
 * command.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The payload of an app/button command (frame command 69): [command code][floor index][door
 * address u16 LE]. The door teach sends every step this way.
 */
public final class CommandBuilder {
    public byte commandCode;
    public byte floorIndex;
    public short doorAddress;

    public final ArrayList build() {
        ArrayList bytes = new ArrayList(4);
        bytes.add(new ByteValue(this.commandCode));
        bytes.add(new ByteValue(this.floorIndex));
        // The address is split low byte first, so 0x1234 gives 0x34 then 0x12; each cast keeps
        // only the low 8 bits, so the sign of the short does not matter.
        bytes.add(new ByteValue((byte) this.doorAddress));
        bytes.add(new ByteValue((byte) (this.doorAddress >> 8)));
        return bytes;
    }
}
