/*
 * Request fields fixed at construction, plus a data slot that stays null until the reply is
 * stored; SysInfoEntrySerializer writes address and kind as unsigned ints and data as hex text.
 */
package unnamed;

import java.util.List;

/**
 * One node status to collect for a log report: the node's model and address, the status request
 * code (DeviceCodes, IoDeviceCodes), the index sent with it, and the reply once it came.
 */
public final class SysInfoEntry {
    public final String model;
    public final short address;
    public final byte kind;
    public final int id;
    public List data;

    public SysInfoEntry(String model, short address, byte kind, int id) {
        this.model = model;
        this.address = address;
        this.kind = kind;
        this.id = id;
    }
}
