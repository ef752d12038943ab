package unnamed;

import java.util.Iterator;

public abstract class ObjectCache2 {

    public static final CacheMap CACHE = new CacheMap(0);

    // Only an empty cache is cleared; any stored entry makes this fail.
    public static synchronized void clearCache() {
        Object ob;
        Iterator iterator = ((CacheValues) CACHE.values()).iterator();
        if (!iterator.hasNext()) {
            CACHE.clear();
            return;
        }

        ob = iterator.next();
        if (ob == null) {
            // A null entry raises NullPointerException, and any other entry raises
            // ClassCastException.
            throw null;
        }
        ClassCastException ex = new ClassCastException();
        throw ex;
    }
}
