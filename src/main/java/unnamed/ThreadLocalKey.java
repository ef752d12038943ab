/*
 * Context key identified by a ThreadLocal: keys are equal when they hold equal ThreadLocal
 * objects, and the hash comes from that object, so two keys built on the same ThreadLocal match in
 * hash-based lookups.
 */
package unnamed;

public final class ThreadLocalKey implements ContextKey {
    public final ThreadLocal threadLocal;

    public ThreadLocalKey(ThreadLocal threadLocal) {
        this.threadLocal = threadLocal;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference is equal without further checks. Anything that is not a
        // ThreadLocalKey is never equal.
        if (this != other) {
            if (!(other instanceof ThreadLocalKey)) {
                return false;
            }
            if (!Checks.areEqual(this.threadLocal, ((ThreadLocalKey) other).threadLocal)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.threadLocal.hashCode();
    }

    @Override
    public final String toString() {
        return "ThreadLocalKey(threadLocal=" + this.threadLocal + ")";
    }
}
