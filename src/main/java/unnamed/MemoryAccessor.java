/*
 * Abstract base whose one field, wrapped, holds a helper object chosen by the constructor. Each
 * concrete method casts wrapped to the type it needs: getOrCreate a concurrent map, unlockWrite a
 * read/write lock, isViewVisible a VisibilityState, shutdown a SessionHolder. Calling a method
 * whose type differs from what the constructor stored fails with ClassCastException. Subclasses
 * supply raw typed reads and writes at an address, new cache values, log reporting and a name.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.logging.Level;

public abstract class MemoryAccessor implements ServiceHost {

    public MemoryAccessor() {
    }

    // Kind 6 wraps a concurrent map, every other kind a read/write lock
    public MemoryAccessor(int kind) {
        switch (kind) {
            case 6:
                this.wrapped = new ConcurrentHashMap<>();
                return;
            default:
                this.wrapped = new ReentrantReadWriteLock();
                return;
        }
    }

    @Override
    public ServiceClock getClock() {
        throw null;
    }

    @Override
    public ServiceConfig getConfig() {
        throw null;
    }

    @Override
    public Session getSession() {
        throw null;
    }

    @Override
    public Context getContext() {
        throw null;
    }

    @Override
    public ServiceLogger getLogger() {
        throw null;
    }

    public abstract String getName();

    /**
     * Get-or-create without locking: a fast get comes first, then newInstance() and putIfAbsent,
     * so racing threads end up sharing one value. The losing thread's instance is dropped and the
     * stored one returned. Only the thread whose put succeeded clears PLACEHOLDER items, once per
     * new key.
     */
    public Object getOrCreate(CacheKey key, AppUtils mapFactory) {
        ConcurrentHashMap map = (ConcurrentHashMap) this.wrapped;
        Object existing = map.get(key);
        if (existing != null) {
            return existing;
        }
        Object created = newInstance();
        Object previous = map.putIfAbsent(key, created);
        if (previous == null) {
            int count = mapFactory.getCount();
            for (int index = 0; index < count; index++) {
                // Clears each position holding PLACEHOLDER. For example, with count 3 and a
                // placeholder at index 1, only clearItem(1) runs.
                if (SpecialValues.PLACEHOLDER.equals(mapFactory.getItem(index))) {
                    mapFactory.clearItem(index);
                }
            }
            return created;
        }
        return previous;
    }

    public abstract void putByte(Object object, long address, byte value);

    public abstract void putBoolean(Object a, long index, boolean b);

    public abstract boolean getBoolean(long index, Object a);

    public abstract float getFloat(long address, Object object);

    public abstract void putFloat(Object object, long address, float value);

    public abstract double getDouble(long address, Object object);

    public abstract void putDouble(Object object, long address, double value);

    public void onError(RuntimeException bufferAppendError, ReportInfo cause) {
    }

    public abstract void writeTo(ByteWriter property2);

    /**
     * Maps the fragment's root view to a code: 0 for no view, 2 for visible, 3 for gone, and 4 for
     * invisible or a visible view with alpha 0. An unknown visibility logs a warning and returns
     * false.
     */
    public boolean isViewVisible() {
        VisibilityState visibilityState = (VisibilityState) this.wrapped;
        View rootView = visibilityState.fragment.rootView;
        int viewVisibility;
        if (rootView != null) {
            float alpha = rootView.getAlpha();
            viewVisibility = 4;
            if (alpha != 0.0f || rootView.getVisibility() != 0) {
                int visibility = rootView.getVisibility();
                if (visibility != 0) {
                    if (visibility != 4) {
                        if (visibility != 8) {
                            Util.logWarning(StringFormatter.format(visibility, "Unknown visibility "));
                            return false;
                        }
                        viewVisibility = 3;
                    }
                } else {
                    viewVisibility = 2;
                }
            }
        } else {
            viewVisibility = 0;
        }
        int expectedState = visibilityState.expectedState;
        // True when the codes are equal, or when neither is 2, so any hidden code satisfies a
        // hidden expectation. Actual 3 with expected 4 gives true; actual 2 with expected 4 gives
        // false.
        return viewVisibility == expectedState || viewVisibility != 2 && expectedState != 2;
    }

    /**
     * Valid only after the SessionHolder constructor; the null check runs before close, so a
     * missing session fails there.
     */
    public void shutdown() {
        Session session = ((SessionHolder) this.wrapped).session;
        SessionHolder.checkNotNull(session);
        session.close();
    }

    /**
     * ConcurrentHashMap for kind 6, ReentrantReadWriteLock for other kinds, otherwise the object a
     * constructor received; the no-argument constructor leaves it null.
     */
    public Object wrapped;

    public MemoryAccessor(SessionHolder jdkCompatibility) {
        Preconditions2.checkNotNull(jdkCompatibility);
        this.wrapped = jdkCompatibility;
    }

    public abstract boolean isLoggable(Level level);

    public abstract void report(ReportInfo logRecord);

    /**
     * getClass() forces a null check before visibilityState is stored.
     */
    public MemoryAccessor(VisibilityState visibilityState) {
        visibilityState.getClass();
        this.wrapped = visibilityState;
    }

    public abstract Object newInstance();

    /**
     * The current thread must hold the write lock, otherwise ReentrantReadWriteLock throws
     * IllegalMonitorStateException.
     */
    public void unlockWrite() {
        ((ReentrantReadWriteLock)wrapped).writeLock().unlock();
    }

    /**
     * Stores any object unchecked, so the caller decides which casting methods may later be used.
     */
    public MemoryAccessor(Object jetstreamSubOptions) {
        super();
        this.wrapped = jetstreamSubOptions;
    }
}
