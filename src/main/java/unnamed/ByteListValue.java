/*
 * A one-byte on/off value that goes to and from a byte list: it is built either from a boolean (1
 * for true, 0 for false) or from the first byte of a list, and toBytes writes it back as a
 * single-byte list.
 */
package unnamed;

import kotlin.collections.EmptyList;

import java.util.List;

public final class ByteListValue extends ListSlots {
    public ByteListValue(boolean flag) {
        this(EmptyList.INSTANCE);
        this.value = (!flag) ? 0 : 1;
    }

    public ByteListValue(List<ByteValue> list) {
        List<ByteValue> list2 = list;
        // Calling getClass on a null list throws NullPointerException, so a null list fails here
        // before any byte is read.
        list2.getClass();

        ByteValue bv = (ByteValue) ByteConverters.firstOrNull(list2);
        if (bv != null) {
            // Masking with 255 reads the byte as unsigned, so byte -1 becomes 255 and getValue is
            // then false; only a first byte of 1 reads as on, and toBytes turns 255 back into byte
            // -1.
            this.value = bv.value & 255;
        }
    }

    /** The switch state, from which an equal value is made. */
    public final boolean getValue() {
        return value == 1;
    }

    @Override
    public final List<ByteValue> toBytes() {
        return ListFactory.listOf(new ByteValue((byte) value));
    }
}
