package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

// Collects the values of the pending providers into a set on first access.
public final class LazySetProvider implements DataSource {
    public volatile Set resolved;
    public volatile Set pending;

    /**
     * Must run under the lock after resolved is set. Nulling pending ensures it is drained only
     * once.
     */
    public final synchronized void drainPending() {
        Object pendingSet = this.pending;
        for (DataSource dependency : (Set<DataSource>) pendingSet) {
            Object value = dependency.get();
            this.resolved.add(value);
        }
        this.pending = null;
    }

    @Override
    public final Object get() {
        // resolved and pending are volatile, so the unlocked first check is valid. The set is concurrent
        // because it is published before pending is drained.
        if (this.resolved == null || this.pending != null) {
            synchronized (this) {
                if (this.resolved == null) {
                    ConcurrentHashMap map = new ConcurrentHashMap();
                    Set set = Collections.newSetFromMap(map);
                    this.resolved = set;
                }
                if (this.pending != null) {
                    drainPending();
                }
            }
        }
        // Callers get a read-only view, not a copy.
        Set unmodifiable = Collections.unmodifiableSet(this.resolved);
        return unmodifiable;
    }
}
