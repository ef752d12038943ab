/*
 * Suspend block over the native shared counter from androidx DataStore. Kind 0 returns the
 * counter's current value; any other kind increments it and returns the new value. invoke uses
 * create to build a fresh instance of the same kind bound to the given continuation, then runs its
 * invokeSuspend at once. Both paths take the SharedCounter from counterHolder.counter.getValue()
 * and pass its address to NativeSharedCounter.
 */
package unnamed;

import kotlin.Unit;

import androidx.datastore.core.NativeSharedCounter;

public final class CounterCoroutine extends SuspendBlock implements PairFunction {
    public final int kind;
    public final CounterHolder owner;

    public CounterCoroutine(CounterHolder counterHolder, SuspendContinuation continuation, int n) {
        super(2, continuation);
        this.kind = n;
        this.owner = counterHolder;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int n = this.kind;
        Unit unit = Unit.INSTANCE;
        ScopeHandle scope = (ScopeHandle) object;
        SuspendContinuation continuation = (SuspendContinuation) object2;
        switch (n) {
            case 0: {
                return ((CounterCoroutine) this.create(continuation, scope)).invokeSuspend(unit);
            }
            default: {
                return ((CounterCoroutine) this.create(continuation, scope)).invokeSuspend(unit);
            }
        }
    }

    @Override
    public final SuspendContinuation create(SuspendContinuation continuation, Object object) {
        int n = this.kind;
        CounterHolder counterHolder = this.owner;
        switch (n) {
            case 0: {
                return new CounterCoroutine(counterHolder, continuation, 0);
            }
            default: {
                return new CounterCoroutine(counterHolder, continuation, 1);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object object) {
        int n = this.kind;
        NativeSharedCounter nativeCounter = SharedCounter.NATIVE;
        CounterHolder counterHolder = this.owner;
        Results.throwOnFailure(object);
        switch (n) {
            case 0: {
                // The int result is boxed as an Integer and returned directly, without suspending.
                int value = nativeCounter.nativeGetCounterValue(((SharedCounter) counterHolder.counter.getValue()).address);
                return value;
            }
            default: {
                int value = nativeCounter.nativeIncrementAndGetCounterValue(((SharedCounter) counterHolder.counter.getValue()).address);
                return value;
            }
        }
    }
}
