package unnamed;

import java.util.Enumeration;
import java.util.Vector;

public final class NodeStack {
    /**
     * A shared empty enumeration, so no new one has to be made each time.
     */
    public static final Enumeration EMPTY_ENUMERATION = (new Vector()).elements();
    public NodeEntry[] nodes;
    public int size;
    public NodeEntry head;
}
