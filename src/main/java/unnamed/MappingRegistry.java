/*
 * Persists the event-log mapping document, its version and the time of the last check in shared
 * preferences. register writes all three in one editor. reset removes the document and version but
 * keeps the timestamp.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * The stored event-log mapping (the /eventLogMapping document, EventLogMappingStore JSON) in the
 * "kELMMPrefs" preferences, as DataHandler keeps it: "kEventLogMappingManagerMap" the document,
 * "kEventLogMappingManagerMapVer" its version (Last-Modified, sent back as If-Modified-Since),
 * "kEventLogMappingManagerTimestamp" the time of the last check.
 */
public final class MappingRegistry {
    private MappingRegistry() {
    }

    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences("kELMMPrefs", 0);
    }

    /** Forgets the stored mapping and its version. */
    public static void reset() {
        // The timestamp key is not removed, so the time of the last check survives a reset.
        prefs().edit().remove("kEventLogMappingManagerMap").remove("kEventLogMappingManagerMapVer").apply();
    }

    /** Keeps store as the mapping in use, with its version (null for none), checked now. */
    public static void register(EventLogMappingStore store, String version) {
        SharedPreferences.Editor editor = prefs().edit();
        editor.putString("kEventLogMappingManagerMap", JsonInstances.json.encodeToString(EventLogMappingStore.Companion.serializer(), store));
        // A null version leaves any earlier version in place instead of removing it.
        if (version != null) {
            editor.putString("kEventLogMappingManagerMapVer", version);
        }
        editor.putLong("kEventLogMappingManagerTimestamp", System.currentTimeMillis());
        // apply writes to disk in the background; readers of the same preferences see the new
        // values at once.
        editor.apply();
    }
}
