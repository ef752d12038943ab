/*
 * A one-byte parameter value, made from a byte or a byte list. It is stored in the inherited value
 * field as 0 to 255 and turned back into one ByteValue.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Parameter value of one unsigned byte (0 to 255). */
public final class ByteNumberValue extends ListSlots {
    public ByteNumberValue(byte value) {
        // Masked, so (byte) -1 is stored as 255.
        this.value = value & 0xff;
    }

    /** The first byte of bytes; none leaves 0. */
    public ByteNumberValue(List bytes) {
        if (!bytes.isEmpty()) {
            this.value = ((ByteValue) bytes.get(0)).value & 0xff;
        }
    }

    /** The value's bytes, from which an equal value is made. */
    public final List getValue() {
        return toBytes();
    }

    @Override
    public final List toBytes() {
        ArrayList bytes = new ArrayList();
        // The cast back gives the original byte, e.g. 255 becomes (byte) -1.
        bytes.add(new ByteValue((byte) value));
        return bytes;
    }
}
