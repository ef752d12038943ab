/*
 * Single shared supplier whose get returns the SessionStoreValue held in its ValueHolder, which is
 * created together with the instance.
 */
package unnamed;

public final class SharedSessionStore implements ValueSupplier2 {

    public static final SharedSessionStore INSTANCE = new SharedSessionStore();
    public final ValueHolder holder = new ValueHolder(new SessionStoreValue());

    public SharedSessionStore() {
    }

    @Override
    public Object get() {
        Object value = holder.value;
        return (SessionStoreValue) value;
    }
}
