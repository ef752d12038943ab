/*
 * A mutable record of one logged event, filled field by field by EventLogEntrySerializer through
 * the default constructor; all four values are kept as longs.
 */
package unnamed;

/** One event of a node's log as the fleet server keeps it: sequence number, code, value, time (s). */
public final class EventLogEntry {
    public static final EventLogEntryCompanion Companion = new EventLogEntryCompanion();

    public static final class EventLogEntryCompanion {
        public final EventLogEntrySerializer serializer() {
            return EventLogEntrySerializer.INSTANCE;
        }
    }

    public long sequence;
    public long code;
    public long value;
    public long timestamp;
}
