/*
 * Holds the decoded mappings and error types, and finds the mapping for one hsop by an exact,
 * case-sensitive equals on EventLogMapping.hsop. The first match in list order wins.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;

/**
 * All event-log texts the server hands out (GET eventLogMapping, kept as JSON in the "kELMMPrefs"
 * preferences under "kEventLogMappingManagerMap"): one EventLogMapping per hsop, and the error
 * types (value, name, colour) the records are coloured and grouped by.
 */
public final class EventLogMappingStore {
    public static final EventLogMappingStoreCompanion Companion = new EventLogMappingStoreCompanion();

    /**
     * Starts as the shared empty list, so find works before anything is decoded. The serializer
     * replaces it only when its element was present.
     */
    public List mappings = EmptyList.INSTANCE;
    /** The error types, as ColorEntry. */
    public List entries = EmptyList.INSTANCE;

    public EventLogMappingStore() {
    }

    /** The mapping of this hsop (e.g. "OP3_" for operation records, "CINK"), or null. */
    public final EventLogMapping find(String hsop) {
        if (hsop == null || this.mappings == null) {
            return null;
        }
        Iterator it = this.mappings.iterator();
        while (it.hasNext()) {
            EventLogMapping mapping = (EventLogMapping) it.next();
            if (hsop.equals(mapping.hsop)) {
                return mapping;
            }
        }
        return null;
    }
}
