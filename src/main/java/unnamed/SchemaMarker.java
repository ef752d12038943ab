/*
 * Marker interface that adds no members to SchemaBase.
 */
package unnamed;

public interface SchemaMarker extends SchemaBase {
}
