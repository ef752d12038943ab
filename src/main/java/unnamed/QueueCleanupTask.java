/*
 * A named task whose computeValue either runs a callback once or makes one cleanup pass over a ce0
 * pool's connection queue. For the pool, the result is 0 after a recheck fails or after an
 * eviction, a positive nanosecond wait, or -1 when no connection needs watching.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class QueueCleanupTask extends NamedOption
{
    public final int kind;
    public final Object target;
    
    /**
     * Kind 0: pool cleanup on the given ce0.
     */
    public QueueCleanupTask(final ce0 ce0, final String s) {
        super(s);
        kind = 0;
        target = ce0;
    }
    
    /**
     * Kind 1: runs the callback once and always returns -1.
     */
    public QueueCleanupTask(final String s, final ActionCallback callback) {
        super(s);
        kind = 1;
        target = callback;
    }
    
    @Override
    public final long computeValue() {
        switch (kind) {
            default: {
                ((ActionCallback)target).run();
                return -1L;
            }
            case 0: {
                // Evicts the longest idle connection and returns the delay until the next run.
                final ce0 pool = (ce0)this.target;
                final long nanoTime = System.nanoTime();
                // A connection counts as long idle only if its idle timestamp is below this bound,
                // meaning idle for at least pool.a nanoseconds. With now 1000 and a 300, the bound
                // is 701: idle since 700 qualifies, idle since 701 does not.
                long longestIdleAt = nanoTime - pool.a + 1L;
                final Iterator iterator = ((ConcurrentLinkedQueue)pool.d).iterator();
                iterator.getClass();
                a52 toEvict = null;
                long earliestIdleAt = Long.MAX_VALUE;
                int idleCount = 0;
                a52 longestIdle = null;
                a52 earliestIdle = null;
                int inUseCount = 0;
                while (iterator.hasNext()) {
                    final a52 connection = (a52)iterator.next();
                    connection.getClass();
                    synchronized (connection) {
                        // Each connection is checked under its own lock. A positive count from
                        // pool.a counts it as in use; otherwise it takes part in both the
                        // longest-idle and earliest-idle searches.
                        if (pool.a(connection, nanoTime) > 0) {
                            inUseCount++;
                        }
                        else {
                            final long idleAt = connection.q;
                            if (idleAt < longestIdleAt) {
                                longestIdleAt = idleAt;
                                longestIdle = connection;
                            }
                            idleCount++;
                            if (idleAt < earliestIdleAt) {
                                earliestIdleAt = idleAt;
                                earliestIdle = connection;
                            }
                        }
                    }
                }
                // The oldest connection past the bound is evicted first. If none is past it, the
                // earliest idle connection is evicted only when more than 5 are idle.
                if (longestIdle != null) {
                    toEvict = longestIdle;
                }
                else if (idleCount > 5) {
                    longestIdleAt = earliestIdleAt;
                    toEvict = earliestIdle;
                }
                else {
                    longestIdleAt = -1L;
                }
                long result;
                if (toEvict != null) {
                    synchronized (toEvict) {
                        result = 0L;
                        // Rechecked under the lock. If the p list is no longer empty, or the idle
                        // timestamp changed since the scan, nothing is evicted and 0 is returned.
                        if (!toEvict.p.isEmpty() || toEvict.q != longestIdleAt) {
                            return result;
                        }
                        // The connection is flagged through j and removed from the queue while
                        // still locked. j73.b on its e field is called only after the lock is
                        // released.
                        toEvict.j = true;
                        ((ConcurrentLinkedQueue)pool.d).remove(toEvict);
                    }
                    j73.b(toEvict.e);
                    // When the eviction leaves the queue empty, pool.b.a() is called.
                    if (((ConcurrentLinkedQueue)pool.d).isEmpty()) {
                        ((yq2)pool.b).a();
                    }
                }
                else {
                    // The wait is until the earliest idle connection reaches the bound. For
                    // example, with a = 300, idle since 800 and now 1000, the result is 100. With
                    // only in-use connections the wait is a full pool.a; with none at all it is
                    // -1.
                    result = earliestIdle != null ? earliestIdleAt + pool.a - nanoTime : inUseCount > 0 ? pool.a : -1L;
                }
                return result;
            }
        }
    }
}
