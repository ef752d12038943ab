/*
 * Singleton supplier that returns the SharedState held in its one Holder, created once per
 * provider.
 */
package unnamed;

public final class SharedHolderProvider implements ValueSupplier2 {
    public final static SharedHolderProvider INSTANCE = new SharedHolderProvider();
    public final Holder holder = new Holder(new SharedState());

    public SharedHolderProvider() {
    }

    @Override
    public final Object get() {
        return (SharedState) this.holder.value;
    }
}
