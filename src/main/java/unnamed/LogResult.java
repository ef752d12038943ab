/*
 * Plain mutable holder of one report, encoded and decoded by LogResultSerializer; LogSnapshot
 * copies its fields into the upload body.
 */
package unnamed;

import java.util.List;

import kotlinx.serialization.KSerializer;

/**
 * A read event log report, as stored (files/logfiles/<name>.eventlog), shared and opened from
 * outside: when it was made, the main controller's model and custom text, the lift's export id,
 * the device logs (LogDataDto), the nodes (Session2), the settings items (SysInfoEntry) and the
 * status data (Status). JSON form: see LogResultSerializer; EventLogDTO (LogSnapshot) is the same
 * with the lift's serial number, object id and access token added.
 */
public final class LogResult {
    public static final Companion Companion = new Companion();

    /** ISO-8601 UTC, e.g. 2000-01-31T12:00:00Z. */
    public String timestamp;
    /**
     * Encoded under the JSON key type.
     */
    public String model;
    public String text;
    public String exportId;
    /**
     * Encoded under the JSON key logs.
     */
    public List sessions;
    /**
     * Encoded under the JSON key nodes.
     */
    public List rows;
    /**
     * Encoded under the JSON key settings.
     */
    public List entries;
    /**
     * Encoded under the JSON key status.
     */
    public Status sections;

    public static final class Companion {
        public KSerializer serializer() {
            return LogResultSerializer.INSTANCE;
        }
    }
}
