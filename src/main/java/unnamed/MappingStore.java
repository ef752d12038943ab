/*
 * Reads and rewrites the per-log filter list in shared preferences as JSON. save reads the current
 * entries through loadEntries, drops any entry with the same appName, appends the new one and
 * writes the whole list back. Each appName therefore appears at most once, and the most recently
 * saved entry is last.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

/**
 * The stored event-log filters: a JSON list of MappingEntry (one per log hsop, with its filter)
 * in the "kELMMPrefs" preferences under "kEventLogMappingManagerFilters".
 */
public final class MappingStore {
    private MappingStore() {
    }

    /** The stored entries; an empty list when none are stored or they can't be read. */
    public static List loadEntries() {
        try {
            SharedPreferences prefs = AppContext.getContext().getSharedPreferences("kELMMPrefs", 0);
            String json = prefs.getString("kEventLogMappingManagerFilters", "");
            // A missing key yields the "" default, so first use returns the empty list without
            // parsing.
            if (json == null || json.length() == 0) {
                return EmptyList.INSTANCE;
            }
            KSerializer serializer = MappingEntry.Companion.serializer();
            return (List) JsonInstances.json.decodeFromString(BuiltinSerializersKt.ListSerializer(serializer), json);
        } catch (Exception e) {
            return EmptyList.INSTANCE;
        }
    }

    /** Stores the filter of the log with this hsop (appName), replacing its earlier entry. */
    public static void save(RecordsFilter filter, String appName) {
        java.util.ArrayList entries = new java.util.ArrayList();
        for (Object entry : loadEntries()) {
            // appName must be non-null here, because equals is called on it.
            if (!appName.equals(((MappingEntry) entry).appName)) {
                entries.add(entry);
            }
        }
        // The new entry is appended last, so a log saved again moves to the end of the list.
        entries.add(new MappingEntry(appName, filter));
        KSerializer serializer = MappingEntry.Companion.serializer();
        String json = JsonInstances.json.encodeToString(BuiltinSerializersKt.ListSerializer(serializer), entries);
        AppContext.getContext().getSharedPreferences("kELMMPrefs", 0).edit()
                .putString("kEventLogMappingManagerFilters", json).apply();
    }
}
