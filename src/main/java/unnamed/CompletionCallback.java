/*
 * Three-argument callback whose effect is picked by kind. Kind 0 passes the first argument as a
 * Throwable to a CancelHandler. Kind 1 clears a CoroutineLock's owner and unlocks it. Any other
 * kind releases a permit on a PermitHolder. Every branch returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class CompletionCallback
implements TriFunction {
    public final int kind;
    public final Object target;

    /**
     * The LockContext argument is not stored; this constructor always selects kind 1.
     */
    public CompletionCallback(CoroutineLock lock, LockContext lockContext) {
        this.kind = 1;
        this.target = lock;
    }

    public CompletionCallback(int n, Object object) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        int n = this.kind;
        Unit unit = Unit.INSTANCE;
        Object object4 = this.target;
        // target must be the type that the chosen branch casts to, or a ClassCastException is
        // thrown.
        switch (n) {
            case 0: {
                CancelHandler cancelHandler = (CancelHandler) object4;
                Throwable throwable = (Throwable) object;
                cancelHandler.cancel(throwable);
                return unit;
            }
            case 1: {
                CoroutineLock lock = (CoroutineLock) object4;
                CoroutineLock.OWNER_UPDATER.set(lock, null);
                lock.unlock(null);
                return unit;
            }
            default: {
                PermitHolder permitHolder = (PermitHolder) object4;
                permitHolder.releasePermit();
                return unit;
            }
        }
    }
}
