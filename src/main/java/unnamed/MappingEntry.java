/*
 * Pairs a log's name with its stored filter for the JSON list. The empty constructor serves the
 * deserializer, which fills the fields, and Companion hands the serializer to MappingStore.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

/**
 * The stored event filter of one log (appName: the log's hsop key, e.g. "CINK"), an element of
 * the JSON list kept in "kELMMPrefs"/"kEventLogMappingManagerFilters" (MappingStore).
 */
public final class MappingEntry {
    public static final Companion Companion = new Companion();

    public String appName;
    public RecordsFilter filters;

    public MappingEntry() {
    }

    public MappingEntry(String appName, RecordsFilter filters) {
        this.appName = appName;
        this.filters = filters;
    }

    public static final class Companion {
        public KSerializer serializer() {
            return MappingEntrySerializer.INSTANCE;
        }
    }
}
