/*
 * Holds one node's identity as public mutable fields that are filled one by one from the command-1
 * reply. The getters only format what is already stored. Version and serial go through
 * EventFormatter.format, and each pair of version nibbles prints as dotted text.
 */
package unnamed;

/**
 * A node's identity, read from the 40-byte reply to command 1: serial, version and build as
 * little-endian ints, two bytes of version nibbles (A at byte 12, B at byte 13), the main
 * version (byte 14: the firmware line it takes, as FirmwareDto/NodeInfoDto.mainVersion) and
 * hardware version (byte 15), then the 4-character model, 4-character label,
 * 8-character code and 8-character tag, each NUL padded.
 */
public final class LogInfo {
    public int serial;
    public int version;
    public int build;
    public byte lowA;
    public byte highA;
    public byte lowB;
    public byte highB;
    public byte typeCode;
    public byte subtype;
    public String model;
    public String label;
    public String code;
    public String tag;

    /**
     * Every field starts empty except model, which is taken from the first argument unless bit 9
     * of defaultsMask (the model's position in the field order) is set.
     */
    public LogInfo(String model, int defaultsMask) {
        // Bit 9 (512) set means the model keeps its default, the empty string, and the argument is
        // ignored; for example mask 512 with "ABCD" gives "".
        this.model = (defaultsMask & 512) != 0 ? "" : model;
        this.label = "";
        this.code = "";
        this.tag = "";
    }

    /** The version int in unsigned decimal. */
    public String getVersionText() {
        return EventFormatter.format(this.version);
    }

    /** The serial number in unsigned decimal. */
    public String getSerialText() {
        return EventFormatter.format(this.serial);
    }

    /** Version nibbles B as "high.low". */
    public String getHardwareVersion() {
        // The & 0xff reads each byte unsigned, so highB -1 with lowB 3 prints "255.3" rather than
        // "-1.3".
        return (this.highB & 0xff) + "." + (this.lowB & 0xff);
    }

    /** Version nibbles A as "high.low". */
    public String getOpVersion() {
        return (this.highA & 0xff) + "." + (this.lowA & 0xff);
    }
}
