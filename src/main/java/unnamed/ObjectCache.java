/*
 * Holds one shared, thread-safe map, created once when the class loads.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public abstract class ObjectCache {
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();
}
