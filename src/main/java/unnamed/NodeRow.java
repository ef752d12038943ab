/*
 * Holds one shaft node row of the floor report; a null nodeValue means the node reported no floor.
 */
package unnamed;

/** One shaft node of the floor report: its number, the floor it reported (null = none) and its door. */
public final class NodeRow {
    public final int nodeIndex;
    public final ByteValue nodeValue;
    public final String label;

    public NodeRow(int nodeIndex, ByteValue nodeValue, String label) {
        this.nodeIndex = nodeIndex;
        this.nodeValue = nodeValue;
        this.label = label;
    }
}
