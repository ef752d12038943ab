/*
 * Singleton supplier whose get returns the LogFeatureFlags held by a ConstantSupplier, built once
 * in the constructor of INSTANCE.
 */
package unnamed;

public final class LazyProvider2 implements ValueSupplier2 {
    public static final LazyProvider2 INSTANCE = new LazyProvider2();
    public final ConstantSupplier delegate;

    public LazyProvider2() {
        LogFeatureFlags flags = new LogFeatureFlags();
        this.delegate = new ConstantSupplier(flags);
    }

    @Override // unnamed.ValueSupplier2
    public final Object get() {
        return (LogFeatureFlags) this.delegate.instance;
    }
}
