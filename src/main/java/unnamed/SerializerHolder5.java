/*
 * Returns a KSerializer taken from a Kotlin lazy value in SerializerCache, which is created on its
 * first access.
 */
package unnamed;
import kotlinx.serialization.KSerializer;

public final class SerializerHolder5 {
    public final KSerializer serializer() { return (KSerializer)SerializerCache.lazy.getValue(); }
}
