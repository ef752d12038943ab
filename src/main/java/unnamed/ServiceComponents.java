/*
 * Holds a context, three suppliers and shared mutable state. That state is a volatile state
 * starting at 0, a copy-on-write listener list whose iterators see a snapshot, a lock object, and
 * a volatile cached future starting null.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ServiceComponents {
    public final Context context;
    public final ValueSupplier2 primary;
    public final ValueSupplier2 secondary;
    public final ValueSupplier2 tertiary;
    public volatile int state = 0;
    public final CopyOnWriteArrayList listeners;
    public final Object lock;
    public volatile AbstractCancellableFuture cached;

    public ServiceComponents(Context context, ValueSupplier2 primary, ValueSupplier2 secondary, ValueSupplier2 tertiary) {
        this.listeners = new CopyOnWriteArrayList();
        this.lock = new Object();
        this.cached = null;
        this.context = context;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }
}
