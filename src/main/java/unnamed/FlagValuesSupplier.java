/*
 * Supplier whose get returns the FlagValues object held in its InstanceHolder, created together
 * with the supplier.
 */
package unnamed;

public final class FlagValuesSupplier implements ValueSupplier2 {
    public static final FlagValuesSupplier instance = new FlagValuesSupplier();
    public final InstanceHolder lazy = new InstanceHolder(new FlagValues());

    public FlagValuesSupplier() {
    }

    @Override
    public Object get() {
        return (FlagValues) this.lazy.value;
    }
}
