/*
 * Supplier that creates a ProvidedConfig inside a ValueHolder once, when the class loads, and
 * returns the holder's value from get.
 */
package unnamed;

public final class SingletonProvider2 implements ValueSupplier2 {
    public static final SingletonProvider2 INSTANCE = new SingletonProvider2();
    public final ValueHolder holder;

    public SingletonProvider2() {
        ProvidedConfig config = new ProvidedConfig();
        holder = new ValueHolder(config);
    }

    @Override
    public final Object get() {
        return (ProvidedConfig) holder.value;
    }
}
