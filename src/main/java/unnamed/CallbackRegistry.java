/*
 * Keeps entries in insertion order; clearAll calls clear() on each value, which must be a
 * BaseConfig, before it empties the map.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class CallbackRegistry {
    public final LinkedHashMap entries = new LinkedHashMap();
    
    public final void clearAll() {
        final Iterator iterator = ((Collection)this.entries.values()).iterator();
        while (iterator.hasNext()) {
            ((BaseConfig)iterator.next()).clear();
        }
        this.entries.clear();
    }
}
