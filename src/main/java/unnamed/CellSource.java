/*
 * Holds one stored log record and answers questions about it from the bits of code: whether it is
 * an operation record or a time marker, its error number, its date, and whether it belongs to an
 * analysed error. Event details come from an EventRecord built from the whole record, and
 * operation details from a SysErrCode built from code alone. Nothing is cached, so each getter
 * unpacks the bits again. Equality and hashing use all four stored words.
 */
package unnamed;

import java.util.Date;
import java.util.List;

/**
 * One record of a lift controller's event log as the app keeps it: the sequence number, the raw
 * code word, the raw value word and the time in seconds since 2001-01-01 (UTC, read unsigned).
 * The low two bits of code tell the kind: 0 is an operation (system) record whose code is a
 * SysErrCode; 1 to 3 are events, unpacked by EventRecord from code and value.
 */
public final class CellSource {
    public static final CellSourceCompanion Companion = new CellSourceCompanion();

    /** Seconds from the Unix epoch to 2001-01-01, the start of the log's time count. */
    public static final long EPOCH_2001 = 978307200L;

    public int sequence;
    public int code;
    public int value;
    public int time;

    public CellSource() {
    }

    /** An operation (system) record: the low two bits of code are 0. */
    public final boolean isOperation() {
        // For example, code 0x1c has low bits 00 and is an operation; code 0x1d has low bits 01
        // and is an event.
        return (this.code & 3) == 0;
    }

    /** Operation records are the rows written with a SysErrCode text. */
    public final boolean isErrorRow() {
        return isOperation();
    }

    /**
     * A time marker: an operation record with bits 2 to 4 of code all set (the records the log
     * reader uses to correct the time). It carries no event and is never shown.
     */
    public final boolean isIgnored() {
        // The mask 0x1c keeps bits 2 to 4, and the result equals 0x1c only when all three are set,
        // so code 0x0c does not qualify.
        return isOperation() && (this.code & 0x1c) == 0x1c;
    }

    public final boolean isSkipped() {
        return isIgnored();
    }

    /** A record without a floor position (operation records). */
    public final boolean isUnknown() {
        return isOperation();
    }

    /** The record time in seconds since 2001-01-01, an unsigned 32-bit number. */
    public final int getTimestamp() {
        return this.time;
    }

    public final Date getDate() {
        // Masking with 0xffffffffL reads time as unsigned before the offset is added: a time of -1
        // becomes 4294967295 seconds, not one second before the start. The sum times 1000 gives
        // the milliseconds that Date expects.
        return new Date(((this.time & 0xffffffffL) + EPOCH_2001) * 1000L);
    }

    public final Date getTime() {
        return getDate();
    }

    /** The error number: an event's errNo, an operation's SysErrCode errNo. */
    public final int getCode() {
        return isOperation() ? new SysErrCode(this.code).errNo : new EventRecord(this).errNo;
    }

    /**
     * True when this is an event of the analysed error: same errNo, and its value (the sub-error)
     * is not one the analysis excludes.
     */
    public final boolean matches(AnalysisItem issue) {
        // Operation records never match, whatever their SysErrCode number.
        if (isOperation()) {
            return false;
        }
        EventRecord record = new EventRecord(this);
        if (record.errNo != issue.errNo) {
            return false;
        }
        List excluded = issue.excludedSubErrNo;
        // val16 is boxed, so contains compares Integer values; a null list excludes nothing.
        return excluded == null || !excluded.contains(Integer.valueOf(record.val16));
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CellSource)) {
            return false;
        }
        CellSource cell = (CellSource) other;
        return this.sequence == cell.sequence && this.code == cell.code && this.value == cell.value && this.time == cell.time;
    }

    @Override
    public final int hashCode() {
        return ((this.sequence * 31 + this.code) * 31 + this.value) * 31 + this.time;
    }

    @Override
    public final String toString() {
        return "CellSource(sequence=" + this.sequence + ", code=" + this.code + ", value=" + this.value + ", time=" + this.time + ")";
    }
}
