package unnamed;

import java.util.List;

/**
 * Single byte value kept in bits as 0 to 255.
 */
public final class ByteListValue extends ListSlots {
    public ByteListValue(boolean flag) {
        this(EmptyItems.INSTANCE);
        // The boolean becomes 1 or 0.
        this.bits = (!flag) ? 0 : 1;
    }

    public ByteListValue(List<ByteValue> list) {
        List<ByteValue> list2 = list;
        // Throws at once on a null list.
        list2.getClass();

        ByteValue bv = (ByteValue) ByteConverters.firstOrNull(list2);
        if (bv != null) {
            // Masking with 255 stops a negative byte from giving a negative value. An empty list
            // leaves bits unchanged.
            this.bits = bv.data & 255;
        }
    }

    @Override
    public final List<ByteValue> toList() {
        return Preconditions2.listOf(new ByteValue((byte) bits));
    }
}
