/*
 * Converts 16 entries between a flat list of typed values and a byte list that decode reads in
 * 16-byte steps: a 2-byte header plus 14 data bytes. In the value list each entry spans stride
 * items: the header, then block A (7 words), block C and block B. The header value 100, 101 or 102
 * picks which block carries the entry's data, and decode fills the other two from the defaults of
 * a parallel descriptor list with the same layout. extendedLayout splits one word into two bytes
 * in blocks B and C, which is why stride and offset depend on it.
 */
package unnamed;
import kotlinx.serialization.internal.PluginExceptionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class InstructionCodec implements Codec {
    public static final CodecCompanion Companion = new CodecCompanion();
    /**
     * Data bytes that encode takes per entry. 14 equals the 16-byte entry minus its 2-byte header.
     */
    public final int count;
    public final boolean extendedLayout;
    /**
     * Block B's start within an entry: 1 + 7 + 9 = 17 when extended, 1 + 7 + 8 = 16 otherwise.
     * stride adds block B as well: 1 + 7 + 9 + 11 = 28, or 1 + 7 + 8 + 10 = 26.
     */
    public final int offset;
    public final int stride;

    public InstructionCodec(Owner env) {
        this.count = 14;
        boolean hasExtended = env.hasFeature(40, null);
        this.extendedLayout = hasExtended;
        this.stride = hasExtended ? 28 : 26;
        this.offset = hasExtended ? 17 : 16;
    }

    public InstructionCodec(int seen, int stride, int offset, int count, boolean extended) {
        // The low three bits of seen must all be set, meaning the three required properties were
        // present. Bit value 8 says count was present; without it the default 14 is kept. For
        // example, seen = 7 gives count 14, while seen = 15 takes the count argument.
        if ((seen & 7) != 7) {
            PluginExceptionsKt.throwMissingFieldException(seen, 7, InstructionCodecSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.extendedLayout = extended;
        this.stride = stride;
        this.offset = offset;
        this.count = (seen & 8) == 0 ? 14 : count;
    }

    public static final void appendBlockA(InstructionCodec instructionCodec, List list, List list2, int i) {
        // Block A starts right after the header, at item i * stride + 1. The descriptors' default
        // values become seven word items.
        int i2 = (i * instructionCodec.stride) + 1;
        for (int i3 = 0; i3 < 7; i3++) {
            list.add(new SlotRange((short) ((ParameterDescriptor) list2.get(i2)).defaultValue));
            i2++;
        }
    }

    public static final void appendBlockB(InstructionCodec instructionCodec, List list, List list2, int i) {
        // The cursor starts at block B and each helper advances it by one item. Block B therefore
        // reads 10 descriptors, or 11 with the extended layout.
        IndexCursor cursor = new IndexCursor((i * instructionCodec.stride) + instructionCodec.offset);
        appendWord(list, list2, cursor);
        appendByte(list, list2, cursor);
        appendByte(list, list2, cursor);
        appendWord(list, list2, cursor);
        appendWord(list, list2, cursor);
        appendWord(list, list2, cursor);
        if (instructionCodec.extendedLayout) {
            appendByte(list, list2, cursor);
            appendByte(list, list2, cursor);
        } else {
            appendWord(list, list2, cursor);
        }
        appendByte(list, list2, cursor);
        appendByte(list, list2, cursor);
        appendByte(list, list2, cursor);
    }

    public static final void appendBlockC(InstructionCodec instructionCodec, List list, List list2, int i) {
        // Block C always starts at item 8, after the header and the seven items of block A.
        IndexCursor cursor = new IndexCursor((i * instructionCodec.stride) + 8);
        appendWord(list, list2, cursor);
        appendWord(list, list2, cursor);
        appendWord(list, list2, cursor);
        appendWord(list, list2, cursor);
        appendWord(list, list2, cursor);
        if (instructionCodec.extendedLayout) {
            appendByte(list, list2, cursor);
            appendByte(list, list2, cursor);
        } else {
            appendWord(list, list2, cursor);
        }
        appendByte(list, list2, cursor);
        appendByte(list, list2, cursor);
    }

    /**
     * appendByte and appendWord copy the default value of a ParameterDescriptor. appendByteSpan and
     * appendPair instead wrap 1 or 2 raw bytes. All four advance the cursor by what they consume.
     */
    public static final void appendByte(List list, List list2, IndexCursor cursor) {
        list.add(new ByteNumberValue((byte) ((ParameterDescriptor) list2.get(cursor.position)).defaultValue));
        cursor.position++;
    }

    public static final void appendByteSpan(List list, List list2, IndexCursor cursor) {
        list.add(new ByteNumberValue(list2.subList(cursor.position, cursor.position + 1)));
        cursor.position++;
    }

    public static final void appendWord(List list, List list2, IndexCursor cursor) {
        list.add(new SlotRange((short) ((ParameterDescriptor) list2.get(cursor.position)).defaultValue));
        cursor.position++;
    }

    public static final void appendPair(List list, List list2, IndexCursor cursor) {
        list.add(new SlotRange(list2.subList(cursor.position, cursor.position + 2)));
        cursor.position += 2;
    }

    public static final void fillFromChunks(InstructionCodec instructionCodec, ArrayList arrayList, List list, int i, int i2) {
        // Starting at the given item of entry i, whole items are converted to bytes until at least
        // count new bytes have been appended. Offset 1 reads block A (7 words, 14 bytes); offset 8
        // reads block C (10 + 2 + 2 bytes).
        int i3 = (i * instructionCodec.stride) + i2;
        int size = arrayList.size();
        while (arrayList.size() < instructionCodec.count + size) {
            arrayList.addAll((Collection) ((Item) list.get(i3)).toBytes());
            i3++;
        }
    }

    @Override
    public final ArrayList encode(List list, List filterValues) {
        list.getClass();
        filterValues.getClass();
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < 16; i++) {
            int i2 = i * this.stride;
            Item configItem = (Item) filterValues.get(i2);
            arrayList.addAll((Collection) configItem.toBytes());
            // Only a ListSlots header selects a layout. Any other item, or a header value outside
            // 100 to 102, adds just the header's bytes for that entry.
            ListSlots instruction = configItem instanceof ListSlots ? (ListSlots) configItem : null;
            if (instruction != null) {
                int i3 = instruction.value;
                if (i3 != 100) {
                    if (i3 == 101) {
                        fillFromChunks(this, arrayList, filterValues, i, 8);
                    } else if (i3 == 102) {
                        int i4 = i2 + this.offset;
                        int size = arrayList.size();
                        // Block B is read only up to 12 bytes (count - 2). Its last three items
                        // are 6-, 5- and 5-bit fields that share the final 2 bytes.
                        while (arrayList.size() < this.count + size - 2) {
                            arrayList.addAll((Collection) ((Item) filterValues.get(i4)).toBytes());
                            i4++;
                        }
                        int i5 = i4 + 1;
                        Object configItem2 = filterValues.get(i4);
                        ListSlots lowPart = configItem2 instanceof ListSlots ? (ListSlots) configItem2 : null;
                        if (lowPart != null) {
                            i4 += 2;
                            Object configItem3 = filterValues.get(i5);
                            ListSlots midPart = configItem3 instanceof ListSlots ? (ListSlots) configItem3 : null;
                            if (midPart != null) {
                                Object configItem4 = filterValues.get(i4);
                                ListSlots highPart = configItem4 instanceof ListSlots ? (ListSlots) configItem4 : null;
                                if (highPart != null) {
                                    // packs 6 + 5 + 5 bits into one short
                                    byte b = (byte) lowPart.value;
                                    short s = (short) b;
                                    short s2 = (short) ((s & 255) & 63);
                                    short s3 = (short) midPart.value;
                                    short shortTimesPowerOfTwo = (short) (AppUtils.shortTimesPowerOfTwo(6, (short) ((s3 & 255) & 31)) + s2);
                                    short s4 = (short) highPart.value;
                                    // Example: low 5, mid 3 and high 2 give 5 + 3 * 64 + 2 * 2048
                                    // = 4293. Each field is masked first, so a low value of 70
                                    // keeps only 70 & 63 = 6.
                                    arrayList.addAll(AppUtils.shortToBytes((short) (AppUtils.shortTimesPowerOfTwo(11, (short) ((s4 & 255) & 31)) + shortTimesPowerOfTwo)));
                                }
                            }
                        }
                    }
                } else {
                    fillFromChunks(this, arrayList, filterValues, i, 1);
                }
            }
        }
        return arrayList;
    }

    @Override
    public final String decode(List filterMasks, List filterValues, List bytes) {
        filterMasks.getClass();
        filterValues.getClass();
        bytes.getClass();
        bytes.toString();
        // The value list is rebuilt from scratch. Each entry adds its header and, for a known
        // header, 27 or 25 more items, matching stride.
        filterValues.clear();
        for (int i = 0; i < 16; i++) {
            // Entries sit at fixed 16-byte steps whatever their header says, so reading all 16
            // entries needs up to 256 bytes.
            int start = i * 16;
            int i3 = start + 2;
            ListSlots header = new SlotRange(bytes.subList(start, i3));
            filterValues.add(header);
            int i2 = header.value;
            boolean extended = this.extendedLayout;
            if (i2 == 100) {
                // Header 100: the 14 data bytes become block A as seven 2-byte words, and blocks C
                // and B take their defaults.
                int i4 = i3;
                for (int i5 = 0; i5 < 7; i5++) {
                    List subList = bytes.subList(i4, i4 + 2);
                    i4 += 2;
                    filterValues.add(new SlotRange(subList));
                }
                appendBlockC(this, filterValues, filterMasks, i);
                appendBlockB(this, filterValues, filterMasks, i);
            } else if (i2 == 101) {
                // Header 101: block A takes its defaults and the data bytes fill block C's shape:
                // five words, then two bytes or one word, then two bytes. Block B then takes its
                // defaults.
                appendBlockA(this, filterValues, filterMasks, i);
                IndexCursor cursor = new IndexCursor(i3);
                appendPair(filterValues, bytes, cursor);
                appendPair(filterValues, bytes, cursor);
                appendPair(filterValues, bytes, cursor);
                appendPair(filterValues, bytes, cursor);
                appendPair(filterValues, bytes, cursor);
                if (extended) {
                    appendByteSpan(filterValues, bytes, cursor);
                    appendByteSpan(filterValues, bytes, cursor);
                } else {
                    appendPair(filterValues, bytes, cursor);
                }
                appendByteSpan(filterValues, bytes, cursor);
                appendByteSpan(filterValues, bytes, cursor);
                appendBlockB(this, filterValues, filterMasks, i);
            } else if (i2 == 102) {
                // Header 102: blocks A and C take their defaults and the data fills block B. Its
                // first 12 bytes are read item by item and the last 2 as the packed short.
                appendBlockA(this, filterValues, filterMasks, i);
                appendBlockC(this, filterValues, filterMasks, i);
                IndexCursor cursor2 = new IndexCursor(i3);
                appendPair(filterValues, bytes, cursor2);
                appendByteSpan(filterValues, bytes, cursor2);
                appendByteSpan(filterValues, bytes, cursor2);
                appendPair(filterValues, bytes, cursor2);
                appendPair(filterValues, bytes, cursor2);
                appendPair(filterValues, bytes, cursor2);
                if (extended) {
                    appendByteSpan(filterValues, bytes, cursor2);
                    appendByteSpan(filterValues, bytes, cursor2);
                } else {
                    appendPair(filterValues, bytes, cursor2);
                }
                // splits one short into 6 + 5 + 5 bits
                short packed = AppUtils.readUShortLE(cursor2.position, bytes);
                // Example: a packed value of 4293 gives 4293 & 63 = 5, (4293 / 64) % 32 = 3 and
                // (4293 / 2048) % 32 = 2, reversing encode. The mask with 65535 treats the short
                // as unsigned.
                byte middleBits = (byte) (((packed & 65535) / 64) % 32);
                byte highBits = (byte) (((packed & 65535) / 2048) % 32);
                filterValues.add(new ByteNumberValue((byte) (packed & 63)));
                filterValues.add(new ByteNumberValue(middleBits));
                filterValues.add(new ByteNumberValue(highBits));
            }
        }
        // Always returns null; the output is the rebuilt filterValues list.
        return null;
    }
}
