/*
 * Keeps an in-memory history of node files for the session in static lists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Node files read or written in this session (CacheEntry), newest last. */
public final class FileCache {
    public static final ArrayList entries = new ArrayList<>();
    /** Paths whose read is still under way. */
    public static final ArrayList pending = new ArrayList<>();

    private FileCache() {
    }

    /** Keeps content as the file at path of the node, replacing an older copy. */
    public static void store(short address, String path, boolean staticMode, List content) {
        // Walking backwards lets remove(i) run inside the loop without skipping entries, and every
        // copy with the same address, path and staticMode is removed.
        for (int i = entries.size() - 1; i >= 0; i--) {
            CacheEntry entry = (CacheEntry) entries.get(i);
            if (entry.address == address && entry.path.equals(path) && entry.staticMode == staticMode) {
                entries.remove(i);
            }
        }
        // The content list is copied, so later changes to the caller's list do not reach the
        // cache. The time is stored in milliseconds.
        entries.add(new CacheEntry(address, path, staticMode, new ArrayList<>(content), new Date().getTime()));
    }
}
