/*
 * Gives callers the shared ErrItemSerializer instance for encoding and decoding ErrItem.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

/** ErrItem.Companion: hands out the serializer of ErrItem. */
public final class ErrItemCompanion {
    public final KSerializer serializer() {
        return ErrItemSerializer.INSTANCE;
    }
}
