/*
 * Holds the decoded node list in one mutable field, with value equality over that list so two
 * decoded copies with the same nodes compare equal. Reading and writing go through
 * NodesInfoSerializer via Companion.
 */
package unnamed;
import kotlinx.serialization.KSerializer;

import java.util.List;

/**
 * The server's node data (stored under "kNodeBackendData"): for each node model the hardware it
 * applies to and the software version it should run (NodeInfoDto).
 */
public final class NodesInfo {
    public static final Companion Companion = new Companion();
    /**
     * Stays null when the element is absent from the decoded data.
     */
    public List nodes;

    public static final class Companion {
        public final KSerializer serializer() {
            return NodesInfoSerializer.INSTANCE;
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NodesInfo && java.util.Objects.equals(nodes, ((NodesInfo) other).nodes);
    }

    @Override
    public int hashCode() {
        return nodes == null ? 0 : nodes.hashCode();
    }

    @Override
    public String toString() {
        return "NodesInfo(nodes=" + nodes + ")";
    }
}
