/*
 * Single shared supplier whose get returns the SessionCacheValue held in its ValueHolder, which is
 * created together with the instance.
 */
package unnamed;

public final class SharedSessionCache implements ValueSupplier2 {

    public static final SharedSessionCache INSTANCE = new SharedSessionCache();
    public final ValueHolder holder = new ValueHolder(new SessionCacheValue());

    public SharedSessionCache() {
    }

    @Override
    public Object get() {
        Object value = holder.value;
        return (SessionCacheValue) value;
    }
}
