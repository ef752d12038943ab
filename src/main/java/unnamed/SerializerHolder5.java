package unnamed;

public final class SerializerHolder5 {
    /**
     * The serializer comes from a lazy cache, so it is built on first use.
     */
    public final SerializerHandle serializer() { return (SerializerHandle)SerializerCache.lazy.getValue(); }
}
