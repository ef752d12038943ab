/*
 * Summarises one lift node by its address, type name and hardware version.
 */
package unnamed;

/** A node of the lift: its address, type name and hardware version. */
public final class NodeSummary {
    public final short address;
    public final String typeName;
    public final ByteValue hardwareVersion;

    public NodeSummary(short address, String typeName, ByteValue hardwareVersion) {
        this.address = address;
        this.typeName = typeName;
        this.hardwareVersion = hardwareVersion;
    }
}
