/*
 * Holds the decoded fields of the node's custom data: name backs both getName and getText, and
 * product backs getDescription. getInfo and getIdentity both turn id into a NavigationTarget
 * through NavigationTarget.fromId.
 */
package unnamed;

/**
 * The node's custom data (command 3): four 40-byte NUL padded strings (product, firmware, id,
 * name) and a revision int, 164 bytes in all.
 */
public final class SysInfo {
    public String product;
    public String firmware;
    public String id;
    public String name;
    public int revision;

    public String getName() {
        return this.name;
    }

    /** The text shown for the node: its custom name. */
    public String getText() {
        return this.name;
    }

    /** The product description of the package. */
    public String getDescription() {
        return this.product;
    }

    /** The fleet identity in the id field: the lift's object id, or none. */
    public final NavigationTarget getInfo() {
        return NavigationTarget.fromId(this.id);
    }

    public final NavigationTarget getIdentity() {
        return getInfo();
    }
}
