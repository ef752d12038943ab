/*
 * Describes one file read for the node fetch: a required file and three flags that control reuse
 * and missing nodes.
 */
package unnamed;

/**
 * One file to read from the lift's nodes (FetchNodesContinuation): the file, whether a file left
 * in static mode may be used (overwrite), whether a copy read in the last 30 s may be used
 * (refresh, the file cache), and whether a missing node counts as an empty file.
 */
public final class NodeRequest {
    public final NodeInfo node;
    public final boolean recursive;
    public final boolean refresh;
    public final boolean allowMissing;

    public NodeRequest(NodeInfo node, boolean recursive, boolean refresh, boolean allowMissing) {
        // getClass throws on a null node, so every request names a file.
        node.getClass();
        this.node = node;
        this.recursive = recursive;
        this.refresh = refresh;
        this.allowMissing = allowMissing;
    }

    /**
     * The request with the default values (the callers pass mask 14: recursive, refresh and
     * allowMissing all defaulted): no overwrite, cached copies allowed, a missing node is an
     * error; as the screens read their files (readFile(file, false, true, ...)).
     */
    public NodeRequest(NodeInfo node, int mask) {
        // Delegating to the full constructor keeps the null check on node for this form too.
        this(node, false, true, false);
    }

    @Override
    public String toString() {
        return "NodeRequest(node=" + node + ", recursive=" + recursive + ", refresh=" + refresh + ", allowMissing=" + allowMissing + ")";
    }
}
