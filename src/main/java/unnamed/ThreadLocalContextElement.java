/*
 * A single coroutine context entry that pairs a value with a thread local, keyed by a
 * ThreadLocalKey built from that thread local. Lookups and removals match only an equal key: get
 * returns this element or null, and minusKey yields the empty context or this element unchanged.
 * fold applies the operation once, to this element, and plus hands the merge to
 * MathUtils.plusContext.
 */
package unnamed;

public final class ThreadLocalContextElement implements ContextElement {

    public final Object value;

    /**
     * Thread local that this context element is associated with.
     */
    public final ThreadLocal threadLocal;

    /**
     * This context element's key.
     */
    public final ThreadLocalKey key;

    public ThreadLocalContextElement(ContextValue value, ThreadLocal threadLocal) {
        this.value = value;
        this.threadLocal = threadLocal;
        this.key = new ThreadLocalKey(threadLocal);
    }

    @Override
    public final ContextKey getKey() {
        return key;
    }

    @Override
    public final ContextElement get(ContextKey key) {
        if (this.key.equals(key)) {
            return this;
        }
        return null;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return MathUtils.plusContext(this, context);
    }

    @Override
    public final CoroutineContext minusKey(ContextKey key) {
        return this.key.equals(key) ? EmptyContext2.INSTANCE : this;
    }

    @Override
    public final Object fold(Object initial, ErrorReporter operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public final String toString() {
        return "ThreadLocal(value=" + this.value + ", threadLocal = " + this.threadLocal + ")";
    }
}
