/*
 * Continuation frame for FileValueStore.read. Its fields keep that function's state across
 * suspensions. invokeSuspend stores the resumed value in result and calls read on outerScope again
 * with this frame, after setting the sign bit of labelState to mark it as resumed.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public final FileValueStore outerScope;
    public FileValueReader pending;
    public boolean flagDone;
    public int labelState;
    public Object result;
    public FileValueStore owner;

    public SuspendContinuation(FileValueStore outerScope, ContinuationImpl continuation) {
        super(continuation);
        this.outerScope = outerScope;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelState |= Integer.MIN_VALUE;
        Object res = this.outerScope.read(null, this);
        return res;
    }
}
