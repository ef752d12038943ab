package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;

public final class FileWriteContinuation extends ContinuationBase {
    public FileOutputStream output;
    public long offset;
    public Object pending;
    public int labelState;

    public FileWriteContinuation(SuspendCallback continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) throws IOException {
        this.pending = result;
        this.labelState |= Integer.MIN_VALUE;
        Object res = FileWriteOps.write(null, this);
        return res;
    }
}
