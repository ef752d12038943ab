/*
 * Wraps a factory so that its value is created on the first get and then returned by every later
 * call. Double-checked locking on the volatile instance field means the lock is taken only while
 * no value has been stored.
 */
package unnamed;

public final class LazyScopedProvider implements InsetsBase {

    /**
     * Sentinel for "no value yet"; it is compared by identity, so even a null from the factory
     * counts as a stored value.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile InstanceFactory delegate;
    public volatile Object instance;

    public static InsetsBase of(InstanceFactory factory) {
        // A provider that is already wrapped is returned as it is, so wrapping twice does not add
        // a second cache layer.
        if ((Object) factory instanceof LazyScopedProvider) {
            return (InsetsBase) factory;
        }
        LazyScopedProvider lazyScopedProvider = new LazyScopedProvider();
        lazyScopedProvider.instance = UNINITIALIZED;
        lazyScopedProvider.delegate = factory;
        return lazyScopedProvider;
    }

    @Override
    public final Object get() {
        Object obj = this.instance;
        Object obj2 = UNINITIALIZED;
        if (obj == obj2) {
            synchronized (this) {
                obj = this.instance;
                if (obj == obj2) {
                    obj = this.delegate.get();
                    Object obj3 = this.instance;
                    // If the factory's get re-entered this provider and stored a value, that value
                    // must be the same one; a different value means the factory depends on itself.
                    if (obj3 != obj2 && obj3 != obj) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + obj3 + " & " + obj + ". This is likely due to a circular dependency.");
                    }
                    this.instance = obj;
                    // The factory is dropped once its value is stored, because it is never called
                    // again.
                    this.delegate = null;
                }
            }
        }
        return obj;
    }
}
