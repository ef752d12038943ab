/*
 * Gives callers CaseEntry's serializer, the shared CaseEntrySerializer instance.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

/** CaseEntry.Companion: hands out its serializer. */
public final class CaseEntryCompanion {
    public final KSerializer serializer() {
        return CaseEntrySerializer.INSTANCE;
    }
}
