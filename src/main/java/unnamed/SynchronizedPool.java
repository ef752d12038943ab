/*
 * Pool whose acquire and release both run under one lock object, so calls from several threads
 * never enter the BasicPool logic at the same time.
 */
package unnamed;

public final class SynchronizedPool extends BasicPool {
    public final Object mLock = new Object();

    public SynchronizedPool(int i) {
        super(i);
    }

    @Override
    public final Object acquire() {
        Object acquire;
        synchronized (this.mLock) {
            acquire = super.acquire();
        }
        return acquire;
    }

    @Override
    public final boolean release(Object object) {
        boolean release;
        synchronized (this.mLock) {
            release = super.release(object);
        }
        return release;
    }
}
