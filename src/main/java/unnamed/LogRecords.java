/*
 * Stateless helper. toEntries walks the hex text of 8-byte records twice, newest to oldest: the
 * first pass finds the newest usable time stamp, and the second emits one entry per record.
 * isMarker and readIntLE decode a code's marker kind and the little-endian ints.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a device log of a report (LogDataDto: the raw 8-byte records read from /sys/log, layout
 * at the top of SysInfoLogReader) into EventLogEntry rows for AppSettings.buildRecords.
 */
public final class LogRecords {
    /** Seconds from the Unix epoch to 2001-01-01, where the controller's time count starts. */
    public static final long EPOCH_2001 = 978307200L;

    private LogRecords() {
    }

    /**
     * The records newest first, each with its running number (firstRecord + position), code and
     * value; timestamp (Unix seconds) is that of the nearest newer time stamp (an operation
     * record's value, 2001-based, less the time offset), or of the newest one for events newer
     * than every time stamp. The offset starts at the log's timeDelta and is moved at each clock
     * set (a 175 marker preceded by a 175 or 182 marker) as SysInfoLogReader.readLabel does, so
     * older records are put on the clock of the newer ones. Events keep their own time in the
     * value's top 16 bits (seconds before that time stamp, applied by buildRecords).
     */
    public static ArrayList toEntries(LogDataDto log) {
        ArrayList entries = new ArrayList<>();
        String hex = log.data != null ? log.data : "";
        // Each record is 16 hex characters. Trailing characters that do not fill a record are
        // ignored, and null or empty data gives an empty list.
        int count = hex.length() / 16;
        long offset = log.timeDelta != null ? log.timeDelta.longValue() : 0L;
        Long current = null;
        // First pass: stops at the newest record with code bits 0..1 clear whose stamp stays
        // within 0..0xffffffff after the offset is removed. If no such record exists, every
        // entry's timestamp is EPOCH_2001 alone.
        for (int r = count - 1; r >= 0 && current == null; r--) {
            int code = readIntLE(hex, r * 8);
            if ((code & 3) == 0) {
                long stamp = (readIntLE(hex, r * 8 + 4) & 0xffffffffL) - offset;
                if (0 <= stamp && stamp <= 0xffffffffL) {
                    current = stamp;
                }
            }
        }
        for (int r = count - 1; r >= 0; r--) {
            int code = readIntLE(hex, r * 8);
            int value = readIntLE(hex, r * 8 + 4);
            if ((code & 3) == 0) {
                long stamp = value & 0xffffffffL;
                long delta = stamp - offset;
                // A stamp that the offset pushes below zero or past 32 bits is skipped, and the
                // previous time is kept.
                if (0 <= delta && delta <= 0xffffffffL) {
                    current = delta;
                }
                if (isMarker(code, false) && r > 0) {
                    int older = readIntLE(hex, (r - 1) * 8);
                    if ((older & 3) == 0 && isMarker(older, true)) {
                        // Example: with offset 0, a marker stamp of 1000 and an older marker stamp
                        // of 400 give offset -600. The older stamp 400 is then read as 1000.
                        offset -= stamp - (readIntLE(hex, (r - 1) * 8 + 4) & 0xffffffffL);
                    }
                }
            }
            EventLogEntry entry = new EventLogEntry();
            // The oldest record, r = 0, gets firstRecord itself, read as unsigned.
            entry.sequence = (log.firstRecord & 0xffffffffL) + r;
            entry.code = code & 0xffffffffL;
            entry.value = value & 0xffffffffL;
            entry.timestamp = (current != null ? current : 0L) + EPOCH_2001;
            entries.add(entry);
        }
        return entries;
    }

    /** A time marker (code bits 2..4 set) of kind 175, or also 182 when orOld is set. */
    private static boolean isMarker(int code, boolean orOld) {
        int kind = code >>> 24;
        return (code & 0x1c) == 0x1c && (kind == 175 || (orOld && kind == 182));
    }

    /** The little-endian 32-bit value at byte position index of the hex text. */
    private static int readIntLE(String hex, int index) {
        int result = 0;
        for (int i = 3; i >= 0; i--) {
            int at = (index + i) * 2;
            // Bytes are taken from the highest (i = 3) down, so hex "01000000" gives 1; a non-hex
            // pair throws NumberFormatException.
            result = (result << 8) | Integer.parseInt(hex.substring(at, at + 2), 16);
        }
        return result;
    }
}
