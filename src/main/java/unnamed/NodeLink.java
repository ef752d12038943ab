/*
 * Points from one graph Node to another; the target may be null.
 */
package unnamed;

/** A link from one Node to another (target may be null). */
public final class NodeLink {
    public final Node target;

    public NodeLink(Node target) {
        this.target = target;
    }
}
