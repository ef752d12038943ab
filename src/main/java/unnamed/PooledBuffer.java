/*
 * Tracks a timeout's enter and exit state under one shared lock. acquire schedules the object only
 * when it has a deadline or a nonzero timeout, and release clears the state and takes the object
 * back out of the shared pool. Calls must alternate; a second acquire before release throws.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class PooledBuffer extends TimeoutBase {
    
    public static final CharBufferWriter pool;
    public static final ReentrantLock poolLock;
    public static final Condition poolAvailable;
    public static PooledBuffer head;
    public static final long maxIdleMillis;
    public static final long maxIdleNanos;
    public int state;
    public int index;
    public long timestamp;
    
    /**
     * Empty hook that subclasses may override.
     */
    public void onReused() {
    }
    
    public IOException wrapIoException(IOException exception) {
        throw null;
    }
    
    public final void acquire() {
        boolean follow = this.hasDeadline;
        boolean timed = this.timeoutNanos != 0L;
        
        if (!follow && !timed) {
            // With neither a deadline nor a timeout, the state stays 0 and nothing is scheduled,
            // so a later release returns false.
            return;
        }
        
        ReentrantLock lock = PooledBuffer.poolLock;
        lock.lock();
        
        try {
            if (this.state != 0) {
                throw new IllegalStateException("Unbalanced enter/exit");
            }
            this.state = 1;
            ParentHolder.scheduleTimeout(this);
        } finally {
            lock.unlock();
        }
    }
    
    public final boolean release() {
        ReentrantLock lock = PooledBuffer.poolLock;
        lock.lock();
        
        try {
            int cur = this.state;
            this.state = 0;
            
            // Only state 1, set by acquire when scheduling, is removed from the pool. A previous
            // state of 2 returns true, and 0 returns false.
            if (cur != 1) {
                boolean ret = false;
                if (cur == 2) ret = true;
                return ret;
            }
            
            pool.remove(this);
        } finally {
            lock.unlock();
        }
        return false;
    }
    
    static {
        pool = new CharBufferWriter(6, (byte)0);
        pool.heap = new PooledBuffer[8];
        poolLock = new ReentrantLock();
        poolAvailable = poolLock.newCondition();
        maxIdleMillis = 60000L;
        // 60000 ms becomes 60,000,000,000 ns.
        maxIdleNanos = TimeUnit.MILLISECONDS.toNanos(maxIdleMillis);
    }
    
    public PooledBuffer() {
        this.index = -1;
    }
}
