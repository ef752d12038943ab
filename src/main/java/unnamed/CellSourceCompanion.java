/*
 * Gives callers the one shared CellSourceSerializer instance for encoding and decoding.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

/** CellSource.Companion: hands out the serializer of CellSource. */
public final class CellSourceCompanion {
    public final KSerializer serializer() {
        return CellSourceSerializer.INSTANCE;
    }
}
