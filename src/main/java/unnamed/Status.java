/*
 * Holds the log's status blocks as one list, and its Companion hands StatusSerializer to kotlinx
 * lookups.
 */
package unnamed;

import java.util.List;

import kotlinx.serialization.KSerializer;

/**
 * The status data read with a log (LogResult.sections, EventLogDTO.status): named byte blocks
 * ("Misc", "BoolMessages", "SystemOut", "CiLowInfo", "StatsInfo", then extra items) as ConfigData
 * (path = name, data = hex). JSON form: see StatusSerializer.
 */
public final class Status {
    public static final Companion Companion = new Companion();

    /**
     * Stays null when the JSON has no "configs" key, because StatusSerializer only sets keys it
     * has read.
     */
    public List configs;

    public static final class Companion {
        public KSerializer serializer() {
            return StatusSerializer.INSTANCE;
        }
    }
}
