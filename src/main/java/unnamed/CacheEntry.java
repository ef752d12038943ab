/*
 * An immutable record of one node file: the node address, its path, a mode flag, the data bytes
 * and a time value. No expiry check is done here; the code that reads time decides when the entry
 * is stale.
 */
package unnamed;

import java.util.List;

/** A file read from (or written to) a node, kept for 30 seconds. */
public final class CacheEntry {
    public final short address;
    public final String path;
    public final boolean staticMode;
    public final List data;
    public final long time;

    public CacheEntry(short address, String path, boolean staticMode, List data, long time) {
        this.address = address;
        this.path = path;
        this.staticMode = staticMode;
        this.data = data;
        this.time = time;
    }
}
