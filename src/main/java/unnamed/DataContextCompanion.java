/*
 * Gives callers the single DataContextSerializer instance for encoding and decoding DataContext
 * values.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

/** DataContext.Companion: hands out the serializer of DataContext. */
public final class DataContextCompanion {
    public final KSerializer serializer() {
        return DataContextSerializer.INSTANCE;
    }
}
