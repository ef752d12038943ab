/*
 * Plain holder of a .liftinfo log list, encoded and decoded by LogPayloadSerializer, which
 * Companion.serializer() returns.
 */
package unnamed;

import java.util.List;

/**
 * The logs of a .liftinfo file: one LogSection per node (the main node's log first, then the
 * other nodes' logs, e.g. "CINK").
 */
public final class LogPayload {
    public static final LogPayloadCompanion Companion = new LogPayloadCompanion();

    /**
     * LogSection elements; null when the file has no sections key.
     */
    public List sections;

    public static final class LogPayloadCompanion {
        public final LogPayloadSerializer serializer() {
            return LogPayloadSerializer.INSTANCE;
        }
    }
}
