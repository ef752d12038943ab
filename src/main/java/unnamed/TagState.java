/*
 * Holds one decoded tag record and writes it back in the file's 12-byte layout. Bytes 0–3 and 4–7
 * are the two codes, byte 8 the kind, byte 9 the option, and bytes 10–11 the flags, each
 * multi-byte value low byte first.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One tag record of the tag file (/cibes tag table, 39 records of 12 bytes): two 32-bit
 * little-endian tag codes (values, EventFormatters; 0 = no code), the kind and option bytes, and
 * the 16 node bits (flags: bit n set = the tag is refused at node n, as TagEditView toggles them).
 * The tag screen's names for it: TagEntry (codes = values, number = flags), TagInfo.
 */
public final class TagState {
    public static final int SIZE = 12;

    public List values;
    public byte kind;
    public byte option;
    public short flags;

    public TagState(byte kind, byte option, List values, short flags) {
        this.kind = kind;
        this.option = option;
        this.values = values;
        this.flags = flags;
    }

    /** The 12 bytes of the record (ByteValues), as the tag file stores it. */
    public final List toBytes() {
        ArrayList out = new ArrayList(SIZE);
        for (int i = 0; i < 2; i++) {
            // A null list or a missing code is written as 0, so toBytes always yields exactly 12
            // bytes.
            int code = this.values != null && this.values.size() > i ? ((EventFormatter) this.values.get(i)).value : 0;
            for (int b = 0; b < 4; b++) {
                // Shifts by 0, 8, 16 and 24 bits, low byte first, so code 0x01020304 is written as
                // 04 03 02 01.
                out.add(new ByteValue((byte) (code >>> (8 * b))));
            }
        }
        out.add(new ByteValue(this.kind));
        out.add(new ByteValue(this.option));
        // Flags 0x0003, refused at nodes 0 and 1, are written as 03 00.
        out.add(new ByteValue((byte) this.flags));
        out.add(new ByteValue((byte) (this.flags >>> 8)));
        return out;
    }
}
