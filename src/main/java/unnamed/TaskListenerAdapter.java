/*
 * Adapts a task-completion event to one of five listener kinds picked by constructor: canceled,
 * complete, failure, success, or a continuation tied to another task. onComplete switches on kind,
 * filters by task state for the cancel, failure and success kinds, and posts delivery to the
 * executor as a runnable, so listeners run on that executor rather than on the completing thread.
 * In kind 4 the lock field holds the continuation and delegate holds the task that onCanceled,
 * onFailure and onSuccess write into.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class TaskListenerAdapter
implements TaskCompletionHandler,
SuccessListener,
ExceptionCallback,
CancelListener {
    public final int kind;
    /**
     * Kinds 0 to 3 allocate a private monitor used around the delegate check; kind 4 stores the
     * continuation here instead.
     */
    public final Object lock;
    public final Executor executor;
    public final Object delegate;

    public TaskListenerAdapter(Executor executor, CancelListener listener) {
        this.kind = 0;
        this.lock = new Object();
        this.executor = executor;
        this.delegate = listener;
    }

    public TaskListenerAdapter(Executor executor, CompleteListener listener) {
        this.kind = 1;
        this.lock = new Object();
        this.executor = executor;
        this.delegate = listener;
    }

    public TaskListenerAdapter(Executor executor, ExceptionCallback exceptionCallback) {
        this.kind = 2;
        this.lock = new Object();
        this.executor = executor;
        this.delegate = exceptionCallback;
    }

    public TaskListenerAdapter(Executor executor, SuccessListener listener) {
        this.kind = 3;
        this.lock = new Object();
        this.executor = executor;
        this.delegate = listener;
    }

    public TaskListenerAdapter(Executor executor, TaskContinuation continuation, TaskRecord task) {
        this.kind = 4;
        this.executor = executor;
        this.lock = continuation;
        this.delegate = task;
    }

    private final void dispatchComplete(TaskRecord task) {
        synchronized (this.lock) {
        }
        this.executor.execute(new DispatchRunnable(this, task, 24, false));
    }

    private final void dispatchFailure(TaskRecord task) {
        // Failure means neither successful nor canceled, so a canceled task reaches cancel
        // listeners only, not this one.
        if (!task.isSuccessful() && !task.canceled) {
            synchronized (this.lock) {
                if (this.delegate == null) {
                    return;
                }
            }
            this.executor.execute(new DispatchRunnable(this, task, 28, false));
        }
    }

    private final void dispatchSuccess(TaskRecord task) {
        if (task.isSuccessful()) {
            synchronized (this.lock) {
                if (this.delegate == null) {
                    return;
                }
            }
            this.executor.execute(new TaskRunnable(5, this, task));
        }
    }

    /**
     * These three callbacks cast delegate to TaskRecord, as set by the kind 4 constructor, and
     * move the cancellation, exception or result into that task.
     */
    @Override
    public void onCanceled() {
        ((TaskRecord) this.delegate).setCanceled();
    }

    @Override
    public void onFailure(Exception exception) {
        ((TaskRecord) this.delegate).setException(exception);
    }

    @Override
    public void onSuccess(Object object) {
        ((TaskRecord) this.delegate).setResult(object);
    }

    @Override
    public final void onComplete(TaskRecord task) {
        switch (this.kind) {
            case 0: {
                // Cancel listeners are posted only for canceled tasks; other outcomes return
                // without posting.
                if (task.canceled) {
                    synchronized (this.lock) {
                        if (this.delegate == null) {
                            return;
                        }
                    }
                    this.executor.execute(new ListenerRunnable(3, this));
                }
                return;
            }
            case 1: {
                this.dispatchComplete(task);
                return;
            }
            case 2: {
                this.dispatchFailure(task);
                return;
            }
            case 3: {
                this.dispatchSuccess(task);
                return;
            }
            default: {
                // Kind 4 posts for every outcome, without checking the task state.
                this.executor.execute(new TaskRunnable(12, this, task));
                return;
            }
        }
    }
}
