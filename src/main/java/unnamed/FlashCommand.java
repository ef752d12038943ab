/*
 * Mutable holder of a command code, a file number and a size. It has field-wise equality, a hash
 * built from the same fields, and a text form whose numbers are formatted by TagBit and
 * EventFormatter.
 */
package unnamed;

public final class FlashCommand {
    public short cmd;
    public short fileNo;
    public int size;

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof FlashCommand)) {
            return false;
        }
        FlashCommand other = (FlashCommand) object;
        if (this.cmd != other.cmd) {
            return false;
        }
        if (this.fileNo != other.fileNo) {
            return false;
        }
        return this.size == other.size;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier combination. For example, cmd 1, fileNo 2 and size 3 give
        // (1*31+2)*31+3 = 1026.
        return (this.cmd * 31 + this.fileNo) * 31 + this.size;
    }

    @Override
    public final String toString() {
        String cmdText = TagBit.format(this.cmd);
        String fileNoText = TagBit.format(this.fileNo);
        String sizeText = EventFormatter.format(this.size);
        return "Flash_CmdTyp(cmd=" + cmdText + ", fileNo=" + fileNoText + ", size=" + sizeText + ")";
    }
}
