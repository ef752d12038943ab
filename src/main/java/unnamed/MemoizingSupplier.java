/*
 * Calls its delegate at most once and caches the result for every later get. It uses
 * double-checked locking: the volatile initialized flag is read without the lock, and the delegate
 * is called only inside the monitor. The delegate is dropped after use, and toString relies on
 * that to show the cached value.
 */
package unnamed;

import java.util.Objects;

public final class MemoizingSupplier implements ValueSupplier2 {
    public Object value;
    public volatile ValueSupplier2 delegate;
    public volatile boolean initialized;

    @Override
    public final Object get() {
        // The first unlocked check keeps later calls lock-free; the second, under the lock, stops
        // two racing threads from both calling the delegate.
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    ValueSupplier2 supplier = this.delegate;
                    // If no delegate was set before the first get, this throws
                    // NullPointerException and initialized stays false.
                    Objects.requireNonNull(supplier);
                    Object v = supplier.get();
                    this.value = v;
                    // The value is written before this volatile flag, so any thread that sees true
                    // also sees the value.
                    initialized = true;
                    this.delegate = null;
                    return v;
                }
            }
        }
        return this.value;
    }

    @Override
    public final String toString() {
        // A non-null delegate means get has not yet succeeded, so the delegate itself is shown;
        // afterwards the cached value is shown instead.
        Object objectToString = this.delegate;
        if (objectToString == null) {
            objectToString = new StringBuilder("<supplier that returned ").append(this.value).append(">");
        }
        return "Suppliers.memoize(" + objectToString + ")";
    }
}
