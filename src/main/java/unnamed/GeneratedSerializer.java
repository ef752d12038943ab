/*
 * Marker interface that adds no members to KSerializerBase.
 */
package unnamed;

public interface GeneratedSerializer extends KSerializerBase {}
