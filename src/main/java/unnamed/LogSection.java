/*
 * Holds one node's packed log. The two-argument constructor packs the events on the way in, and
 * LogSectionSerializer moves the fields to and from JSON.
 */
package unnamed;

import java.util.List;

/**
 * One node's log in a .liftinfo file: the node's hsop and its events packed into EventLogBlocks
 * (AppSettings.packEventLog; read back with AppSettings.toRecordList).
 */
public final class LogSection {
    public static final LogSectionCompanion Companion = new LogSectionCompanion();

    public String hsop;
    public List data;

    public LogSection() {
    }

    /** Packs the node's log events (EventLogEntry rows, newest first) for the file. */
    public LogSection(String hsop, List events) {
        this.hsop = hsop;
        // The events list itself is not kept; data stores only the blocks that packEventLog
        // returns.
        this.data = AppSettings.packEventLog(events);
    }

    public static final class LogSectionCompanion {
        public final LogSectionSerializer serializer() {
            return LogSectionSerializer.INSTANCE;
        }
    }
}
