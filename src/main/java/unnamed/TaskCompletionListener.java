/*
 * Connects a Google Play services Task to a suspended coroutine by resuming the waiting
 * continuation from onComplete with one of three outcomes.
 */
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuationImpl;

/** Resumes a suspended awaitTask when its Task completes: with the result, the failure, or a cancel. */
public final class TaskCompletionListener implements OnCompleteListener {
    public final CancellableContinuationImpl continuation;

    public TaskCompletionListener(CancellableContinuationImpl continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onComplete(Task task) {
        // The failure is checked before cancellation, so a task with an exception always resumes
        // with that exception. A cancelled task with no exception cancels the continuation with no
        // cause.
        Exception e = task.getException();
        if (e != null) {
            this.continuation.resumeWith(ResultKt.createFailure(e));
        } else if (task.isCanceled()) {
            this.continuation.cancel(null);
        } else {
            // Reached only when the task neither failed nor was cancelled, so the result is passed
            // on as a successful resume.
            this.continuation.resumeWith(task.getResult());
        }
    }
}
