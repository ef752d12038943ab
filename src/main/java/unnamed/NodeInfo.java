/*
 * Identifies a file on a lift node by product code, optional address and path, and works as a
 * value key. equals and hashCode compare all three fields, and a null address equals only another
 * null. The constructors cover a full description, a main-controller file given by path alone, and
 * a decoded form where missing fields fall back to the main controller with no address.
 */
package unnamed;

/**
 * A file on a lift node (ElevatorFile): the product code of the node that holds it (hsop, e.g.
 * "DIEM"), the node's address when more than one such node can be present, and the file path.
 */
public final class NodeInfo {
    /** Product code of the main controller (the first of the product line), which holds the files given by path only. */
    public static final String MAIN_CONTROLLER = AppConfig.productCodes.get(0);

    public final String hsop;
    public final TagBit address;
    public final String path;

    public NodeInfo(String hsop, TagBit address, String path) {
        // getClass throws on a null hsop or path, so both are required here.
        hsop.getClass();
        path.getClass();
        this.hsop = hsop;
        this.address = address;
        this.path = path;
    }

    /** A file of the main controller. */
    public NodeInfo(String path) {
        this(MAIN_CONTROLLER, null, path);
    }

    /** Decoded form; seen has bit 1 for hsop, 2 for address and 4 for path. */
    public NodeInfo(int seen, TagBit address, String hsop, String path) {
        // Example: seen 4, where only the path is present, gives the main controller's code and a
        // null address.
        this.hsop = (seen & 1) != 0 ? hsop : MAIN_CONTROLLER;
        this.address = (seen & 2) != 0 ? address : null;
        this.path = path;
    }

    /** The file name: the last part of the path. */
    public final String getName() {
        int slash = path.lastIndexOf('/');
        // Example: "logs/event.bin" gives "event.bin". A path without '/' is returned whole, and a
        // trailing '/' gives an empty name.
        return slash >= 0 ? path.substring(slash + 1) : path;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NodeInfo)) {
            return false;
        }
        NodeInfo file = (NodeInfo) other;
        return hsop.equals(file.hsop) && java.util.Objects.equals(address, file.address) && path.equals(file.path);
    }

    @Override
    public int hashCode() {
        return (hsop.hashCode() * 31 + (address == null ? 0 : address.hashCode())) * 31 + path.hashCode();
    }

    @Override
    public String toString() {
        return "ElevatorFile(hsop=" + hsop + ", address=" + address + ", path=" + path + ")";
    }
}
