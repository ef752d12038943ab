/*
 * Singleton plus a shared WeakHashMap whose entries drop once their keys are only weakly
 * reachable.
 */
package unnamed;

import java.util.WeakHashMap;

public final class WeakCache {
    public static final WeakCache INSTANCE = new WeakCache();
    public static final WeakHashMap cache = new WeakHashMap();
}
