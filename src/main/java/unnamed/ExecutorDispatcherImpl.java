/*
 * Adapts a plain Executor into a dispatcher that runs tasks and schedules delayed resumes and
 * timeouts. Immediate work goes straight to the executor. Delays use the executor only when it is
 * a ScheduledExecutorService; otherwise they go to DelayFallback. When a submission is rejected,
 * the job in the given context is cancelled with a CancellationException that carries the
 * rejection as its cause, and the work then goes to a fallback. Equality and hashing follow the
 * identity of the wrapped executor, so two wrappers of one executor are equal.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorDispatcherImpl extends ExecutorDispatcher implements DelaySupport {
    public final Executor executor;

    public ExecutorDispatcherImpl(Executor executor) {
        this.executor = executor;
        Method method = ExecutorReflection.removeOnCancelMethod;
        // Reflective policy switch on scheduled pools; any failure is ignored.
        try {
            ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = executor instanceof ScheduledThreadPoolExecutor ? (ScheduledThreadPoolExecutor) executor : null;
            if (scheduledThreadPoolExecutor != null && (method = ExecutorReflection.removeOnCancelMethod) != null) {
                method.invoke(scheduledThreadPoolExecutor, Boolean.TRUE);
            }
        } catch (Throwable unused) {
        }
    }

    /**
     * Schedules the continuation's resume after timeMillis milliseconds. On success, a
     * CancellableHandle over the future is registered through continuation.onCancel, so cancelling
     * the continuation also cancels the future. If the executor cannot schedule, or rejects the
     * task, schedule stays null and DelayFallback takes over. After a rejection, the context is
     * cancelled before the fallback is asked to resume.
     */
    @Override
    public final void scheduleResume(long timeMillis, Presenter continuation) {
        Executor executor = this.executor;
        ScheduledExecutorService scheduledExecutorService = executor instanceof ScheduledExecutorService ? (ScheduledExecutorService) executor : null;
        ScheduledFuture schedule = null;
        if (scheduledExecutorService != null) {
            ResumeRunnable task = new ResumeRunnable(9, this, continuation);
            Transformable context = continuation.context;
            try {
                schedule = scheduledExecutorService.schedule(task, timeMillis, TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException e) {
                CancellationException cancellationException = new CancellationException("The task was rejected");
                cancellationException.initCause(e);
                ContextJobs.cancel(context, cancellationException);
            }
        }
        if (schedule != null) {
            continuation.onCancel(new CancellableHandle(0, schedule));
        } else {
            DelayFallback.INSTANCE.scheduleResume(timeMillis, continuation);
        }
    }

    /**
     * On rejection, the context's job is cancelled and the same runnable is still handed to
     * FallbackDispatcher, so the task is not dropped.
     */
    @Override
    public final void dispatch(Transformable transformable, Runnable runnable) {
        try {
            this.executor.execute(runnable);
        } catch (RejectedExecutionException e) {
            CancellationException cancellationException = new CancellationException("The task was rejected");
            cancellationException.initCause(e);
            ContextJobs.cancel(transformable, cancellationException);
            PoolDispatcher poolDispatcher = DispatcherRegistry.DEFAULT;
            FallbackDispatcher.INSTANCE.dispatch(transformable, runnable);
        }
    }

    /**
     * Shuts down the executor only when it is an ExecutorService. Any other executor is left
     * running.
     */
    public final void close() {
        Executor executor = this.executor;
        ExecutorService executorService = executor instanceof ExecutorService ? (ExecutorService) executor : null;
        if (executorService != null) {
            executorService.shutdown();
        }
    }

    /**
     * Compares by executor reference, which matches hashCode's use of identityHashCode, so equal
     * wrappers hash alike.
     */
    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ExecutorDispatcherImpl) && ((ExecutorDispatcherImpl) obj).executor == this.executor;
    }

    @Override
    public final int hashCode() {
        return System.identityHashCode(this.executor);
    }

    /**
     * Follows the same pattern as scheduleResume for a timeout block. It returns a
     * FutureDisposeHandle over the scheduled future, or the DelayFallback handle when scheduling
     * is impossible or was rejected. After a rejection, the context is cancelled first.
     */
    @Override
    public final DisposeHandle scheduleTimeout(long timeMillis, TimeoutTask block, Transformable transformable) {
        Executor executor = this.executor;
        ScheduledExecutorService scheduledExecutorService = executor instanceof ScheduledExecutorService ? (ScheduledExecutorService) executor : null;
        ScheduledFuture schedule = null;
        if (scheduledExecutorService != null) {
            try {
                schedule = scheduledExecutorService.schedule(block, timeMillis, TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException e) {
                CancellationException cancellationException = new CancellationException("The task was rejected");
                cancellationException.initCause(e);
                ContextJobs.cancel(transformable, cancellationException);
            }
        }
        if (schedule != null) {
            return new FutureDisposeHandle(schedule);
        }
        return DelayFallback.INSTANCE.scheduleTimeout(timeMillis, block, transformable);
    }

    @Override
    public final String toString() {
        return this.executor.toString();
    }
}
