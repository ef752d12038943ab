/*
 * Gives callers the single shared PageInfoSerializer instance instead of a new one.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

/** PageInfo.Companion: hands out the serializer of PageInfo. */
public final class PageInfoCompanion {
    public final KSerializer serializer() {
        return PageInfoSerializer.INSTANCE;
    }
}
