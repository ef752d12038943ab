package unnamed;

/** One event of a node's log as the fleet server keeps it: sequence number, code, value, time (s). */
public final class EventLogEntry {
    public long sequence;
    public long code;
    public long value;
    public long timestamp;
}
