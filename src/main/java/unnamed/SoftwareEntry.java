/*
 * Two mutable strings with no logic; both are null until set.
 */
package unnamed;

/** A node type's software as first seen in the node list: its description and version. */
public final class SoftwareEntry {
    public String description;
    public String version;
}
