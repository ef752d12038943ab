/*
 * Decodes one logged event from the two 32-bit words of a CellSource, code and value. The result
 * is an error number, a floor, a signed floor offset, a 16-bit value and a time in seconds and
 * milliseconds. findEntry picks the EventLogMapping entry with the same errNo. formatValue fills
 * that entry's display text with the value, and describe joins the explanation texts. Without a
 * mapping or a matching entry, formatValue falls back to raw numbers and describe returns null.
 * equals and hashCode cover all seven decoded fields.
 */
package unnamed;

import kotlin.text.StringsKt;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class EventRecord implements Serializable {
    public final int errNo;
    public final int floor;
    public int floorOffset;
    public int timeMilliSec;
    public int timeSec;
    public int val16;
    public int valS16;

    /**
     * Treats both words as unsigned. The 0xffffffffL masks make each division an unsigned shift,
     * so a negative int never yields a negative field.
     */
    public EventRecord(CellSource cell) {
        cell.getClass();
        this.timeSec = 0;
        this.timeMilliSec = 0;
        this.val16 = 0;
        this.valS16 = 0;
        int rawTime = cell.code;
        // errNo is bits 2-8 plus 128 times (bits 0-1 minus 1). Low bits 2 with bits 2-8 equal to 5
        // give 133. Low bits 0 give a negative number, for example -128 + 5 = -123.
        this.errNo = ((rawTime & 3) - 1) * 128 + (int) ((rawTime & 0x1ff & 0xffffffffL) / 4L);
        // The value word holds the floor in bits 0-5 (0-63), milliseconds in bits 6-15 (0-1023)
        // and seconds in bits 16-31.
        int rawFloor = cell.value;
        this.floor = rawFloor & 0x3f;
        // Bits 9-15 are read as a 7-bit two's-complement offset from -64 to 63: raw 3 stays 3, and
        // raw 127 becomes -1.
        int i2 = (int) ((rawTime & 0xffffffffL) / 512L) & 0x7f;
        this.floorOffset = i2;
        this.floorOffset = i2 < 64 ? i2 : i2 - 128;
        // Bits 16-31 give val16 from 0 to 65535. valS16 is the same bits read as signed, so 0xFFFF
        // gives 65535 and -1.
        int i3 = (int) ((rawTime & 0xffffffffL) / 65536L);
        this.val16 = i3;
        this.valS16 = i3 <= 32767 ? i3 : i3 - 65536;
        this.timeSec = (int) ((rawFloor & 0xffffffffL) / 65536L);
        this.timeMilliSec = (int) ((rawFloor & 0xffffffffL) / 64L) & 0x3ff;
    }

    /**
     * Uses the log-file language from the display settings. The entry's explanation and the
     * value's descriptor explanation are joined with " | ", and null or empty texts are left out.
     * Returns null when there is no mapping or no entry with this errNo.
     */
    public static String describe(EventRecord eventRecord, EventLogMapping dateSource) {
        ErrItem findEntry;
        String language = AppSettings.loadDisplaySettings().logFileLanguage;
        if (dateSource != null && (findEntry = eventRecord.findEntry(dateSource)) != null) {
            ArrayList arrayList = new ArrayList();
            String explain = findEntry.getTranslatedExplain(language, true);
            if (explain != null && explain.length() > 0) {
                arrayList.add(explain);
            }
            ErrorDescriptor findNodeDefinition = eventRecord.findNodeDefinition(dateSource);
            if (findNodeDefinition != null) {
                String explanation = findNodeDefinition.getExplain(language, true);
                if (explanation != null && explanation.length() > 0) {
                    arrayList.add(explanation);
                }
            }
            return ByteConverters.joinToString$default(arrayList, " | ", null, null, null, 62);
        }
        return null;
    }

    /**
     * Without a mapping or a matching entry, returns BuilderUtil's "msg: " text built from errNo
     * and val16. Otherwise a display text with no @ is returned unchanged, and the first @ is
     * replaced with val16 rendered according to the entry's value type.
     */
    public static String formatValue(EventRecord eventRecord, EventLogMapping dateSource) {
        String error;
        ErrItem findEntry;
        String language = AppSettings.loadDisplaySettings().logFileLanguage;
        int i = eventRecord.val16;
        if (dateSource != null && (findEntry = eventRecord.findEntry(dateSource)) != null) {
            String error2 = findEntry.getTranslatedDisplay(language, true);
            if (!StringsKt.contains(error2, "@", false)) {
                return error2;
            }
            int i2 = findEntry.value;
            // Type 0 or 100 prints val16 as is, and 101 prints it as signed (65535 gives -1).
            // Types 102, 104 and 105 divide by 100, 10 and 1000 and print two decimals in the
            // default locale, so 1234 gives 12.34, 123.40 and 1.23. Type 103 goes through
            // AppUtils2.formatMinutes. Other types from 100 up are wrapped in braces. Type 1 with
            // a value of 32 or more is treated as a node. Any other type is looked up as a
            // descriptor, and wrapped in braces if none is found.
            if (i2 != 100 && i2 != 0) {
                if (i2 == 101) {
                    error = String.valueOf(i - (i >= 32768 ? 65536 : 0));
                } else if (i2 == 102) {
                    error = String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(i / 100.0f)}, 1));
                } else if (i2 == 103) {
                    error = AppUtils2.formatMinutes(i);
                } else if (i2 == 104) {
                    error = String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(i / 10.0f)}, 1));
                } else if (i2 == 105) {
                    error = String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(i / 1000.0f)}, 1));
                } else if (i2 >= 100) {
                    error = IteratorUtils.wrapValue(i, "{", "}");
                } else if (i2 == 1 && i >= 32) {
                    // Values from 32 up encode a node number and a per-node value
                    int i3 = (i - 32) / 8;
                    // For example, val16 45 gives 13 / 8 = 1, shown as "Node: 2", and 13 % 8 + 32
                    // = 37 as the descriptor value. Each node has eight values, 32 to 39. When no
                    // descriptor is found, the braces hold 37, not 45.
                    int nodeValue = ((i - 32) % 8) + 32;
                    ErrorDescriptor lookupDescriptor = dateSource.lookupDescriptor(i2, nodeValue);
                    if (lookupDescriptor != null) {
                        error = "Node: " + (i3 + 1) + " " + lookupDescriptor.getDisplay(language, true);
                    } else {
                        error = IteratorUtils.wrapValue(nodeValue, "{", "}");
                    }
                } else {
                    ErrorDescriptor lookupDescriptor2 = dateSource.lookupDescriptor(i2, i);
                    if (lookupDescriptor2 != null) {
                        error = lookupDescriptor2.getDisplay(language, true);
                    } else {
                        error = IteratorUtils.wrapValue(i, "{", "}");
                    }
                }
                return StringsKt.replaceFirst(error2, "@", error, false);
            }
            error = String.valueOf(i);
            return StringsKt.replaceFirst(error2, "@", error, false);
        }
        return BuilderUtil.formatMessage(eventRecord.errNo, i, "msg: ", " : ");
    }

    /**
     * Looks up the descriptor for val16 under the entry's value type, folding type 1 values the
     * same way formatValue does (45 looks up 37). Returns null without a matching entry or when
     * isValidMapping is false. Unlike findEntry, it throws on a null mapping.
     */
    public final ErrorDescriptor findNodeDefinition(EventLogMapping dateSource) {
        dateSource.getClass();
        ErrItem findEntry = findEntry(dateSource);
        if (findEntry != null && findEntry.isValidMapping()) {
            int i = findEntry.value;
            int i2 = this.val16;
            if (i == 1 && i2 >= 32) {
                return dateSource.lookupDescriptor(i, ((i2 - 32) % 8) + 32);
            }
            return dateSource.lookupDescriptor(i, i2);
        }
        return null;
    }

    /**
     * A linear search of the mapping's errors list for the first entry with an equal errNo, so
     * with duplicates the earliest one wins. Returns null for a null mapping, a null list or no
     * match.
     */
    public final ErrItem findEntry(EventLogMapping dateSource) {
        List entries;
        Object next;
        if (dateSource != null && (entries = dateSource.errors) != null) {
            Iterator it = entries.iterator();
            while (true) {
                if (it.hasNext()) {
                    Object next2 = it.next();
                    if (((ErrItem) next2).errNo == this.errNo) {
                        next = next2;
                        break;
                    }
                } else {
                    next = null;
                    break;
                }
            }
            return (ErrItem) next;
        }
        return null;
    }

    /**
     * Formats "floor.offset", with the offset zero-padded to two digits, or to three characters
     * including the sign when negative. Floor 5 with offset 3 gives "5.03", and with offset -1
     * gives "5.-01".
     */
    public final String getFloorString() {
        int i = this.floorOffset;
        String format;
        if (i < 0) {
            format = String.format("%03d", Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1));
        } else {
            format = String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1));
        }
        return this.floor + "." + format;
    }

    @Override
    public final boolean equals(Object equals) {
        if (this == equals) {
            return true;
        }
        if (!(equals instanceof EventRecord)) {
            return false;
        }
        EventRecord record = (EventRecord) equals;
        if (this.timeSec != record.timeSec) {
            return false;
        }
        if (this.timeMilliSec != record.timeMilliSec) {
            return false;
        }
        if (this.errNo != record.errNo) {
            return false;
        }
        if (this.floor != record.floor) {
            return false;
        }
        if (this.floorOffset != record.floorOffset) {
            return false;
        }
        if (this.val16 != record.val16) {
            return false;
        }
        if (this.valS16 != record.valS16) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the same seven fields as equals with factor 31, so equal records always hash
        // alike.
        return (((((((((((this.timeSec * 31) + this.timeMilliSec) * 31) + this.errNo) * 31) + this.floor) * 31) + this.floorOffset) * 31) + this.val16) * 31) + this.valS16;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("EventRecord(timeSec=");
        sb.append(this.timeSec);
        sb.append(", timeMilliSec=");
        sb.append(this.timeMilliSec);
        sb.append(", errNo=");
        sb.append(this.errNo);
        sb.append(", floor=");
        sb.append(this.floor);
        sb.append(", floorOffset=");
        sb.append(this.floorOffset);
        sb.append(", val16=");
        sb.append(this.val16);
        sb.append(", valS16=");
        return BuilderUtil.appendWithSuffix(this.valS16, ")", sb);
    }
}
