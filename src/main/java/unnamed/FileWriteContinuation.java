/*
 * Continuation frame for FileWriteOps.write. Its fields keep that function's state across
 * suspensions, and invokeSuspend re-enters write with this frame.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.io.FileOutputStream;
import java.io.IOException;

public final class FileWriteContinuation extends ContinuationImpl {
    public FileOutputStream output;
    public long offset;
    public Object pending;
    public int labelState;

    public FileWriteContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.pending = result;
        // Setting the sign bit follows the Kotlin convention by which the state machine recognises
        // its own resumed frame.
        this.labelState |= Integer.MIN_VALUE;
        Object res = FileWriteOps.write(null, this);
        return res;
    }
}
