package unnamed;

public final class SuspendContinuation extends ContinuationBase {
    public final FileValueStore outerScope;
    public FileValueReader pending;
    public boolean flagDone;
    public int labelState;
    public Object result;
    public FileValueStore owner;

    public SuspendContinuation(FileValueStore outerScope, ContinuationBase continuation) {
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
