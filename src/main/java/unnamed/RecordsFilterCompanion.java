/*
 * Returns the one shared RecordsFilterSerializer, so every caller uses the same descriptor.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

/** RecordsFilter.Companion: hands out its serializer. */
public final class RecordsFilterCompanion {
    public final KSerializer serializer() {
        return RecordsFilterSerializer.INSTANCE;
    }
}
