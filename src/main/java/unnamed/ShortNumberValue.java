/*
 * Holds a 16-bit value. Its bytes come from AppUtils.shortToBytes and are read back with
 * readShortLE from offset 0, so the List constructor and toBytes round-trip.
 */
package unnamed;

import java.util.List;

/** Parameter value of one signed 16-bit word, little-endian in the file. */
public final class ShortNumberValue extends ListSlots {
    public ShortNumberValue(short value) {
        this.value = value;
    }

    /** The word at the start of bytes; fewer than two bytes leave 0. */
    public ShortNumberValue(List bytes) {
        if (bytes.size() >= 2) {
            this.value = AppUtils.readShortLE(0, bytes);
        }
    }

    /** The value's bytes, from which an equal value is made. */
    public final List getValue() {
        return toBytes();
    }

    @Override
    public final List toBytes() {
        return AppUtils.shortToBytes((short) value);
    }
}
