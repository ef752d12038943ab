/*
 * Connects a callback-style file read to a suspended coroutine step. When the read reports its
 * data and error, both are packed into a Pair and passed to resumeWith, which wakes the waiting
 * step with that pair as its result.
 */
package unnamed;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The file-read listener of one FetchNodesContinuation step: resumes the suspended step with the
 * pair (file bytes, ErrorInfo) the node's read delivers.
 */
public final class NodeFetchCallback implements Function2 {
    public final Continuation continuation;

    public NodeFetchCallback(Continuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public Object invoke(Object data, Object error) {
        // A successful kotlin Result is the value itself.
        continuation.resumeWith(new Pair(data, error));
        return Unit.INSTANCE;
    }
}
