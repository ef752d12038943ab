/*
 * Turns a raw status record into a list of 16-bit values.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The main controller's status record (settings-channel answer 0x84, 20 or 26 values): byte 0
 * echoes the request code, byte 1 its argument, and from offset 2 on the record holds unsigned
 * 16-bit little-endian values (9 in the short form, 12 in the long form). The sources hold no
 * field names for these values, so they are kept in order.
 */
public final class SegmentList {
    public final boolean longForm;
    public final List values = new ArrayList();

    public SegmentList(List bytes) {
        this.longForm = bytes.size() == 26;
        // Both bytes of a value must exist: 20 bytes give offsets 2..18, which is 9 values, and 26
        // bytes give 12. A trailing odd byte is skipped.
        for (int offset = 2; offset + 1 < bytes.size(); offset += 2) {
            // The mask makes each value an int from 0 to 65535, so no value comes out negative.
            this.values.add(AppUtils.readUShortLE(offset, bytes) & 0xFFFF);
        }
    }
}
