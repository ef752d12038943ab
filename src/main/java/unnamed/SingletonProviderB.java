/*
 * Supplier that creates a ProvidedSettings inside a ValueHolder once, when the class loads, and
 * returns the holder's value from get.
 */
package unnamed;

public final class SingletonProviderB implements ValueSupplier2 {
    public static final SingletonProviderB INSTANCE = new SingletonProviderB();
    public final ValueHolder holder;

    public SingletonProviderB() {
        ProvidedSettings settings = new ProvidedSettings();
        holder = new ValueHolder(settings);
    }

    @Override
    public final Object get() {
        return (ProvidedSettings) holder.value;
    }
}
