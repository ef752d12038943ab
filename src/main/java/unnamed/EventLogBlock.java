/*
 * A mutable holder for one packed run of log events. EventLogBlockSerializer fills it field by
 * field through the default constructor, and the Companion exposes that serializer's single
 * instance.
 */
package unnamed;

/**
 * A run of consecutive log events packed for storage: first sequence and timestamp, then
 * "delta,code,value" triples (AppSettings.packEventLog / toRecordList).
 */
public final class EventLogBlock {
    public static final EventLogBlockCompanion Companion = new EventLogBlockCompanion();

    public static final class EventLogBlockCompanion {
        public final EventLogBlockSerializer serializer() {
            return EventLogBlockSerializer.INSTANCE;
        }
    }

    public long firstSequence;
    public long firstTimestamp;
    public String payload;
}
