/*
 * Supplier that creates one ProvidedValue in its own holder when constructed; get returns the
 * holder's current value, cast to ProvidedValue.
 */
package unnamed;

public final class SingletonProvider implements InstanceSupplier {
    public static final SingletonProvider INSTANCE = new SingletonProvider();
    public final ValueHolder holder;

    public SingletonProvider() {
        ProvidedValue value = new ProvidedValue();
        holder = new ValueHolder(value);
    }

    @Override
    public final Object get() {
        return (ProvidedValue) holder.value;
    }
}
