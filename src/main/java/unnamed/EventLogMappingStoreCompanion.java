/*
 * Returns the single EventLogMappingStoreSerializer instance that reads and writes the whole
 * store.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

/** EventLogMappingStore.Companion: hands out its serializer. */
public final class EventLogMappingStoreCompanion {
    public final KSerializer serializer() {
        return EventLogMappingStoreSerializer.INSTANCE;
    }
}
