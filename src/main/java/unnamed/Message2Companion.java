/*
 * Gives callers the one shared Message2 serializer instance each time they ask.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

/** Message2.Companion: hands out the DTO's serializer. */
public final class Message2Companion {
    public final KSerializer serializer() {
        return Message2Serializer.INSTANCE;
    }
}
