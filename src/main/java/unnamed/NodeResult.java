/*
 * Pairs a requested node file with the outcome of reading it: the bytes as a ByteValue list and
 * the read error, as the reader supplied them.
 */
package unnamed;

import java.util.List;

/** The outcome of one NodeRequest: the file's bytes (ByteValue list), or the error of the read. */
public final class NodeResult {
    public final NodeInfo node;
    public final List data;
    public final ErrorInfo error;

    public NodeResult(NodeInfo node, List data, ErrorInfo error) {
        this.node = node;
        this.data = data;
        this.error = error;
    }

    @Override
    public String toString() {
        return "NodeResult(node=" + node + ", data=" + data + ", error=" + error + ")";
    }
}
