/*
 * Mutable holder that a log read updates as it runs. It starts with zero counts, an empty record
 * list, a zero offset and no pending marker.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * How far a log read has come: the records received so far (entries, ByteValue bytes, 8 per
 * record, oldest first), their count, the chunk requests that had to be repeated, and the time
 * offset (seconds) taken off the controller's time stamps; it starts at the session's time
 * offset and moves with each clock-change marker met (SysInfoLogReader.readLabel).
 */
public class ReadState {
    public int entryCount;
    public int errorCount;
    public List entries = new ArrayList<>();
    public long offset;
    /** A clock-change marker value met at the start of a block, kept for the next (older) block. */
    public EventFormatter prev;
}
