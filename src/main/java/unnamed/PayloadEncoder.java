/*
 * Converts between a list of typed setting items and a flat byte list, using a list of
 * ParameterDescriptor entries that give each setting's value type, width, defaults and optional
 * page condition. decode walks the descriptors in order and reads a fixed-size or zero-terminated
 * span of input for each one into one output item, so each output index equals its descriptor
 * index. It stops at the first setting whose bytes run past the input and keeps the unread input
 * in trailer. encode writes the items back to bytes with the same page conditions and boolean
 * packing, then appends trailer, so it depends on state that an earlier decode left.
 */
package unnamed;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Each instance keeps the trailer from its own most recent decode, and its encode appends that
 * trailer.
 */
public final class PayloadEncoder implements Codec {
    public static final PayloadEncoderCompanion Companion = new PayloadEncoderCompanion();
    /**
     * One-element array of lazily built values; in PUBLICATION mode, concurrent first reads may
     * each run the LazyInitializer, but every caller then sees the one value that was published
     * first.
     */
    public static final Lazy[] serializers;
    /**
     * Bytes after the last parsed setting; written back unchanged after the items on encode. It is
     * empty until a decode leaves input unread, and again after a decode that reads all input.
     */
    public List trailer;

    static {
        LazyInitializer supplier = new LazyInitializer(1);
        serializers = new Lazy[]{
                LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, supplier)
        };
    }

    public PayloadEncoder() {
        // Starting empty means that an encode run before any decode appends nothing after the
        // items.
        this.trailer = EmptyItemList.INSTANCE;
    }

    @Override
    public final ArrayList encode(List settings, List items) {
        // getClass acts as a null check: a null argument throws NullPointerException before any
        // work is done.
        settings.getClass();
        items.getClass();

        // Looks for the first descriptor that has a page condition; conditional stays null when
        // none has one, including for an empty settings list, and that selects the plain path
        // below.
        Iterator iterator = ((Iterable) settings).iterator();
        Object conditional;
        do {
            if (!iterator.hasNext()) {
                conditional = null;
                break;
            }
            conditional = iterator.next();
        } while (((ParameterDescriptor) conditional).pageInfo == null);
        int i = 0;
        // with page conditions, an item is only written when its condition matches the selected list value
        if (conditional != null) {
            ArrayList output = new ArrayList();
            Collection itemCollection = (Collection) items;
            int limit = itemCollection.size();
            // Only items with a descriptor at the same index are considered, so items beyond
            // settings.size() are never written on this path.
            for (; i < limit; i++) {
                if (i < ((Collection) settings).size()) {
                    PageInfo pageInfo = ((ParameterDescriptor) settings.get(i)).pageInfo;
                    if (pageInfo != null) {
                        // masterIndex names the item whose value controls this one; an index past
                        // the end of items drops the item.
                        int masterIndex = pageInfo.parameter;
                        if (masterIndex < itemCollection.size()) {
                            Object master = items.get(masterIndex);
                            ListSlots slots;
                            if (master instanceof ListSlots) {
                                slots = (ListSlots) master;
                            } else {
                                slots = null;
                            }
                            // A master that is not a ListSlots also drops the item. Example:
                            // pageInfo.parameter 2 and value 1 with items[2] a SlotRange holding 1
                            // writes the item; if it holds 0, the item is skipped, just as decode
                            // gives such a setting its default and reads no bytes for it.
                            if (slots != null && slots.value == pageInfo.value) {
                                // writeItem returns the index of the last item it wrote, so after
                                // a packed run of eight booleans the loop's i++ resumes at the
                                // ninth; the seven later items of the run are written with the
                                // first and are not checked against their own conditions.
                                i = writeItem(items, i, output);
                            }
                        }
                    } else {
                        i = writeItem(items, i, output);
                    }
                }
            }
            // Bytes that the last decode left unread go after all items, so a decode followed by
            // an encode keeps the unparsed tail.
            output.addAll((Collection) this.trailer);
            return output;
        }
        ArrayList output = new ArrayList();
        // With no page condition anywhere, every item is written in order; setting index to
        // writeItem's result skips the rest of a packed boolean run.
        for (int index = 0; index < items.size(); index++) {
            index = writeItem(items, index, output);
        }
        output.addAll((Collection) this.trailer);
        return output;
    }

    @Override
    public final String decode(List settings, List output, List input) {
        settings.getClass();
        output.getClass();
        input.getClass();

        // Clearing first keeps each output index equal to its descriptor index, which the
        // page-condition lookup below relies on.
        output.clear();

        int offset = 0;
        int settingIndex = 0;
        // running drops to 0 only at the bottom of the loop. That point is reached when settings
        // or input run out, or when a case breaks out of the switch for lack of bytes; every case
        // that succeeds continues instead.
        int running = 1;
        while (running != 0) {
            Collection settingCollection = (Collection) settings;
            // a setting whose page condition does not match takes its default value and consumes no input
            int disabled;
            if (settingIndex < settingCollection.size()) {
                PageInfo pageInfo = ((ParameterDescriptor) settings.get(settingIndex)).pageInfo;
                if (pageInfo != null) {
                    ((Collection) output).size();
                    // pageInfo.parameter must name an earlier setting, because only those are in
                    // output yet; a later index makes get throw IndexOutOfBoundsException.
                    Object master = output.get(pageInfo.parameter);
                    ListSlots slots;
                    if (master instanceof ListSlots) {
                        slots = (ListSlots) master;
                    } else {
                        slots = null;
                    }
                    // If the master item is not a ListSlots, the setting counts as enabled and is
                    // read from input.
                    if (slots != null && slots.value != pageInfo.value) {
                        disabled = 1;
                    } else {
                        disabled = 0;
                    }
                } else {
                    disabled = 0;
                }
            } else {
                disabled = 0;
            }
            Collection inputCollection = (Collection) input;
            // A disabled setting is still handled after input is used up, so trailing disabled
            // settings get their defaults; an enabled setting with no input left ends decoding.
            if ((offset < inputCollection.size() || disabled != 0) && settingIndex < settingCollection.size()) {
                ParameterDescriptor setting = (ParameterDescriptor) settings.get(settingIndex);
                // The value type's ordinal selects the byte layout. Every case uses a fixed count
                // of bytes except 0, which reads up to a zero byte, 1, which reads setting.max
                // bytes, and 8, which reads one byte for one or eight settings.
                int ordinal = ((ParameterDescriptor) settings.get(settingIndex)).valueType.ordinal();
                EmptyItemList empty = EmptyItemList.INSTANCE;
                int end;
                switch (ordinal) {
                    case 0:
                        {
                            if (disabled != 0) {
                                output.add(new NullTerminatedText(empty));
                                settingIndex++;
                                continue;
                            }
                            // Searches the rest of the input for the first zero byte. terminator
                            // counts the bytes before it, or is -1 when there is none, which stops
                            // decoding and leaves the unterminated text in trailer.
                            List rest = kotlin.collections.CollectionsKt.drop((Iterable) input, offset);
                            Iterator iterator = rest.iterator();
                            int terminator = 0;
                            while (true) {
                                if (!iterator.hasNext()) {
                                    terminator = -1;
                                    break;
                                }
                                if ((((ByteValue) iterator.next()).value & 0xff) == 0) {
                                    break;
                                }
                                terminator++;
                            }
                            if (terminator >= 0) {
                                List text = kotlin.collections.CollectionsKt.take((Iterable) rest, terminator);
                                output.add(new NullTerminatedText(text));
                                // The zero byte is consumed as well: for bytes 41 42 00 at offset
                                // 5, the text holds two bytes and offset becomes 8.
                                terminator++;
                                offset += terminator;
                                settingIndex++;
                                continue;
                            }
                            break;
                        }
                    case 1:
                        {
                            int length = setting.max;
                            if (disabled != 0) {
                                output.add(new FixedText(length));
                                settingIndex++;
                                continue;
                            }
                            // The width comes from setting.max, so a size of 5 at offset 10 needs
                            // input through index 14.
                            end = offset + length;
                            if (end <= inputCollection.size()) {
                                output.add(new FixedText(input, offset, length));
                                settingIndex++;
                                offset = end;
                                continue;
                            }
                            break;
                        }
                    case 2:
                        if (disabled != 0) {
                            byte b = (byte) setting.defaultValue;
                            output.add(new ByteNumberValue(b));
                            settingIndex++;
                            continue;
                        }
                        end = offset + 1;
                        if (end <= inputCollection.size()) {
                            List bytes = input.subList(offset, end);
                            output.add(new ByteNumberValue(bytes));
                            settingIndex++;
                            offset = end;
                            continue;
                        }
                        break;
                    case 3:
                        if (disabled != 0) {
                            short s = (short) setting.defaultValue;
                            output.add(new ShortNumberValue(s));
                            settingIndex++;
                            continue;
                        }
                        end = offset + 2;
                        if (end <= inputCollection.size()) {
                            List bytes = input.subList(offset, end);
                            output.add(new ShortNumberValue(bytes));
                            settingIndex++;
                            offset = end;
                            continue;
                        }
                        break;
                    case 4:
                        if (disabled != 0) {
                            short s = (short) setting.defaultValue;
                            // A disabled list setting still yields a ListSlots that holds the
                            // default, so later settings that use it as their page master compare
                            // against that default.
                            ListSlots slots = new SlotRange(empty);
                            slots.value = s;
                            output.add(slots);
                            settingIndex++;
                            continue;
                        }
                        end = offset + 2;
                        if (end <= inputCollection.size()) {
                            List bytes = input.subList(offset, end);
                            output.add(new SlotRange(bytes));
                            settingIndex++;
                            offset = end;
                            continue;
                        }
                        break;
                    case 5:
                        if (disabled != 0) {
                            // defaultColor may be null; the item then keeps whatever value the
                            // empty ColorChannels starts with.
                            Number defaultNumber = setting.defaultColor;
                            ListSlots slots = new ColorChannels(empty);
                            if (defaultNumber != null) {
                                slots.value = defaultNumber.intValue();
                            }
                            output.add(slots);
                            settingIndex++;
                            continue;
                        }
                        // A remainder shorter than three bytes stops decoding and is kept whole:
                        // with two bytes left at offset 20 of a 22-byte input, end is 23, the loop
                        // ends and those two bytes become the trailer.
                        end = offset + 3;
                        if (end <= inputCollection.size()) {
                            List bytes = input.subList(offset, end);
                            output.add(new ColorChannels(bytes));
                            settingIndex++;
                            offset = end;
                            continue;
                        }
                        break;
                    case 6:
                        if (disabled != 0) {
                            Number defaultNumber = setting.defaultColor;
                            ListSlots slots = new RgbColorSource(empty);
                            if (defaultNumber != null) {
                                slots.value = defaultNumber.intValue();
                            }
                            output.add(slots);
                            settingIndex++;
                            continue;
                        }
                        end = offset + 6;
                        if (end <= inputCollection.size()) {
                            List bytes = input.subList(offset, end);
                            output.add(new RgbColorSource(bytes));
                            settingIndex++;
                            offset = end;
                            continue;
                        }
                        break;
                    case 7:
                        if (disabled != 0) {
                            output.add(new LightSettings(empty));
                            settingIndex++;
                            continue;
                        }
                        end = offset + 14;
                        if (end <= inputCollection.size()) {
                            List bytes = input.subList(offset, end);
                            output.add(new LightSettings(bytes));
                            settingIndex++;
                            offset = end;
                            continue;
                        }
                        break;
                    case 8:
                        {
                            // eight boolean settings share one input byte
                            int size = settingCollection.size();
                            // next is the index just past an eight-setting run; the check size >=
                            // next ensures that indexes settingIndex+1 through settingIndex+7
                            // exist before their types are read.
                            int next = settingIndex + 8;
                            // Packing needs eight boolean settings in a row; otherwise this
                            // setting takes one byte by itself.
                            boolean packed = false;
                            if (size >= next) {
                                ParameterType type1 = ((ParameterDescriptor) settings.get(settingIndex + 1)).valueType;
                                ParameterType bool = ParameterType.BOOL;
                                if (type1 == bool && ((ParameterDescriptor) settings.get(settingIndex + 2)).valueType == bool && ((ParameterDescriptor) settings.get(settingIndex + 3)).valueType == bool
                                        && ((ParameterDescriptor) settings.get(settingIndex + 4)).valueType == bool && ((ParameterDescriptor) settings.get(settingIndex + 5)).valueType == bool
                                        && ((ParameterDescriptor) settings.get(settingIndex + 6)).valueType == bool) {
                                    packed = ((ParameterDescriptor) settings.get(settingIndex + 7)).valueType == bool;
                                }
                            }
                            if (!packed) {
                                if (disabled != 0) {
                                    // An unpacked boolean takes a whole byte and is true only when
                                    // that byte equals exactly 1, so a byte of 2 reads as false.
                                    output.add(new ByteListValue(((ParameterDescriptor) settings.get(settingIndex)).defaultValue == 1));
                                    settingIndex++;
                                    continue;
                                }
                                end = offset + 1;
                                if (end > inputCollection.size()) {
                                    break;
                                }
                                output.add(new ByteListValue(((ByteValue) input.get(offset)).value == 1));
                                settingIndex++;
                                offset = end;
                                continue;
                            }
                            // In a packed run, only the first setting's page condition is checked,
                            // and it enables or disables all eight.
                            if (disabled != 0) {
                                boolean bit0 = ((ParameterDescriptor) settings.get(settingIndex)).defaultValue == 1;
                                output.add(new ByteListValue(bit0));
                                boolean bit1 = ((ParameterDescriptor) settings.get(settingIndex + 1)).defaultValue == 1;
                                output.add(new ByteListValue(bit1));
                                boolean bit2 = ((ParameterDescriptor) settings.get(settingIndex + 2)).defaultValue == 1;
                                output.add(new ByteListValue(bit2));
                                boolean bit3 = ((ParameterDescriptor) settings.get(settingIndex + 3)).defaultValue == 1;
                                output.add(new ByteListValue(bit3));
                                boolean bit4 = ((ParameterDescriptor) settings.get(settingIndex + 4)).defaultValue == 1;
                                output.add(new ByteListValue(bit4));
                                boolean bit5 = ((ParameterDescriptor) settings.get(settingIndex + 5)).defaultValue == 1;
                                output.add(new ByteListValue(bit5));
                                boolean bit6 = ((ParameterDescriptor) settings.get(settingIndex + 6)).defaultValue == 1;
                                output.add(new ByteListValue(bit6));
                                // Adding 7 here only serves the bit7 lookup; settingIndex = next
                                // below sets the final position in both branches.
                                settingIndex += 7;
                                boolean bit7 = ((ParameterDescriptor) settings.get(settingIndex)).defaultValue == 1;
                                output.add(new ByteListValue(bit7));
                            } else {
                                int nextOffset = offset + 1;
                                if (nextOffset > inputCollection.size()) {
                                    break;
                                }
                                for (int bit = 0; bit < 8; bit++) {
                                    // Each call tests one bit of the same byte, and the k-th
                                    // result becomes the item for the k-th setting of the run, so
                                    // eight items come from one byte and offset moves by only one.
                                    boolean set = AppUtils.isBitSet(((ByteValue) input.get(offset)).value, bit);
                                    output.add(new ByteListValue(set));
                                }
                                offset = nextOffset;
                            }
                            settingIndex = next;
                            continue;
                        }
                    case 9:
                        if (disabled != 0) {
                            // A disabled setting of this type yields empty text, not "0".
                            TextSource value = new FormattedTextValue(1);
                            value.text = "";
                            output.add(value);
                            settingIndex++;
                            continue;
                        }
                        end = offset + 4;
                        if (end <= inputCollection.size()) {
                            List bytes = input.subList(offset, end);
                            bytes.getClass();
                            TextSource value = new FormattedTextValue(1);
                            // four bytes shown as an unsigned decimal number
                            if (((Collection) bytes).size() >= 4) {
                                // The mask reads the four bytes as unsigned, so an int of -1
                                // becomes 4294967295 rather than -1.
                                String s = Long.toString(AppUtils.readIntLE(0, bytes) & 0xffffffffL, 10);
                                s.getClass();
                                value.text = s;
                            } else {
                                value.text = "0";
                            }
                            output.add(value);
                            settingIndex++;
                            offset = end;
                            continue;
                        }
                        break;
                    case 10:
                        if (disabled != 0) {
                            TextSource value = new FormattedTextValue(0);
                            value.text = "";
                            output.add(value);
                            settingIndex++;
                            continue;
                        }
                        end = offset + 4;
                        if (end <= inputCollection.size()) {
                            List bytes = input.subList(offset, end);
                            bytes.getClass();
                            TextSource value = new FormattedTextValue(0);
                            // four bytes shown in dotted notation
                            String s;
                            if (((Collection) bytes).size() >= 4) {
                                // Each byte is formatted by ByteValue.format, and the four are
                                // joined with dots in input order, first byte first.
                                String s1 = ByteValue.format(((ByteValue) bytes.get(0)).value);
                                String s2 = ByteValue.format(((ByteValue) bytes.get(1)).value);
                                String s3 = ByteValue.format(((ByteValue) bytes.get(2)).value);
                                String s4 = ByteValue.format(((ByteValue) bytes.get(3)).value);
                                s = BuilderUtil.appendAndBuild(new StringBuilder().append(s1).append(".").append(s2).append(".").append(s3),
                                        ".", s4);
                            } else {
                                s = "0.0.0.0";
                            }
                            value.text = s;
                            output.add(value);
                            settingIndex++;
                            offset = end;
                            continue;
                        }
                        break;
                    default:
                        // Reached only for an ordinal outside 0 to 10, meaning a value type that
                        // has no layout in this switch.
                        throw new kotlin.NoWhenBranchMatchedException();
                }
            }
            running = 0;
        }

        // unread input is kept and written back after the items on encode
        if (offset < ((Collection) input).size()) {
            // Everything from offset onward becomes the trailer, including a partial value that
            // stopped decoding and any bytes past the last setting; the Objects.toString wrapper
            // only evaluates the assignment.
            Objects.toString(this.trailer = kotlin.collections.CollectionsKt.drop((Iterable) input, offset));
        } else {
            this.trailer = EmptyItemList.INSTANCE;
        }

        // The result is always null; decode reports only through output and trailer.
        return null;
    }

    /**
     * Writes item i. Eight boolean items in a row are packed into a single byte, the first item in
     * bit 0, a value counting as set only when it equals exactly 1; a shorter run, or one broken by
     * another type, writes each item by itself. Returns the index of the last item written.
     */
    private static int writeItem(List items, int i, ArrayList output) {
        // bits collects the values read so far and is packed only after all eight slots are
        // filled.
        boolean[] bits = new boolean[8];
        for (int k = 0; k < 8; k++) {
            if (i + k >= items.size() || !(items.get(i + k) instanceof ByteListValue)) {
                // Only item i is written in the fallback; each later boolean gets its own call
                // from the caller's loop.
                output.addAll((Collection) ((Item) items.get(i)).toBytes());
                return i;
            }
            bits[k] = ((ByteListValue) items.get(i + k)).value == 1;
        }
        BuilderUtil.addByte(AppUtils2.packBits(bits[0], bits[1], bits[2], bits[3], bits[4], bits[5], bits[6], bits[7]), output);
        return i + 7;
    }

    /**
     * This constructor leaves trailer null. encode passes trailer to addAll, which throws
     * NullPointerException on null, so this instance needs a decode first; decode assigns trailer
     * on every path.
     */
    public PayloadEncoder(int i) {}
}
