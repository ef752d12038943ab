/*
 * Represents one entry of a registration graph, with its primary flag, kind and data fixed at
 * construction. enabled starts true and forced starts false, and both can be changed later.
 */
package unnamed;

/** An entry of a registration graph: whether it is on, forced, primary, its kind and its data. */
public final class Node {
    public final boolean primary;
    public final Object kind;
    public final NodeData data;
    public boolean enabled = true;
    public boolean forced;

    /** flags is the original call's default-argument mask; the fields it leaves take their defaults. */
    public Node(boolean primary, Object kind, NodeData data, int flags) {
        this.primary = primary;
        this.kind = kind;
        this.data = data;
    }
}
