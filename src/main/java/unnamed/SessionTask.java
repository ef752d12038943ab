/*
 * Holds one request's code, arguments and host; unregister marks the task invalid and then removes
 * it from the host's pending tasks.
 */
package unnamed;

import android.os.Bundle;

public abstract class SessionTask {
    
    public final int requestCode;
    public final Bundle args;
    public final EventHost host;
    public final EventHost hostCache;
    public boolean cancelled;
    public Boolean valid;
    
    public abstract boolean isActive();
    public abstract void onResult(ResultData result);
    
    public final void unregister() {
        invalidate();
        EventHost store = this.hostCache;
        // The removal locks the pendingTasks list itself, so it is serialised with other code that
        // locks that list.
        synchronized (store.pendingTasks) {
            store.pendingTasks.remove(this);
        }
    }
    
    public final void invalidate() {
        synchronized (this) {
            // valid goes from TRUE, set at construction, to null, not to false.
            valid = null;
        }
    }
    
    public SessionTask(EventHost host, int requestCode, Bundle args) {
        this.host = host;
        this.hostCache = host;
        this.valid = Boolean.TRUE;
        this.cancelled = false;
        this.requestCode = requestCode;
        this.args = args;
    }
}
