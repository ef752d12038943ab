/*
 * Looks up the bytes of one settings file among mixed items. It returns the first item whose path
 * matches and that carries data. Stored files are decoded from hex, while read results are
 * returned directly.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings files a floor report is made from (FloorListAdapter.loadFloorData): items are the
 * stored files (ConfigData: path, hex data) or read results (SettingsEntry).
 */
public final class FloorData {
    public List items;

    /** The bytes (ByteValue) of file among items, or null when it is not there. */
    public final List readList(NodeInfo file) {
        if (this.items == null) {
            return null;
        }
        for (Object item : this.items) {
            if (item instanceof ConfigData) {
                ConfigData entry = (ConfigData) item;
                // A stored file with null data is skipped, so a later item with the same path can
                // still answer. file must not be null.
                if (file.path.equals(entry.path) && entry.data != null) {
                    ArrayList bytes = new ArrayList();
                    for (Object b : AppUtils2.hexToBytes(entry.data)) {
                        // Items that are already ByteValue are kept, and Byte items are wrapped,
                        // so the result holds only ByteValue.
                        bytes.add(b instanceof ByteValue ? b : new ByteValue(((Byte) b).byteValue()));
                    }
                    return bytes;
                }
            } else if (item instanceof SettingsEntry) {
                SettingsEntry entry = (SettingsEntry) item;
                if (entry.value != null && file.path.equals(entry.file.path)) {
                    // The entry's own list is returned, not a copy, so changing the result changes
                    // the entry.
                    return entry.value;
                }
            }
        }
        return null;
    }
}
