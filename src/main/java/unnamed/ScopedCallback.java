/*
 * One-argument callback whose mode picks among three jobs, each returning Unit. Mode 0 passes a
 * finished deferred value, failure or cancellation on to a FutureCompleter. Mode 1 sends an event
 * to a Schedule when the given name equals the target file's name. Any other mode runs the wrapped
 * CompletionHandler, then closes a MessageQueue and fails every update still waiting in it.
 */
package unnamed;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import java.io.File;
import java.util.concurrent.CancellationException;

public final class ScopedCallback extends Lambda implements Function1 {
    public final int mode;
    public final Object target;
    public final Object argument;

    public ScopedCallback(int mode, Object target, Object argument) {
        super(1);
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object t) {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0: {
                Throwable e = (Throwable) t;
                FutureCompleter completer = (FutureCompleter) this.target;
                // A null throwable means success, so the completed value of the argument is passed
                // to set; getCompleted is only reached on that path.
                if (e != null) {
                    if (e instanceof CancellationException) {
                        // Cancel the future without notifying the completer, then drop its references.
                        completer.attemptedSetting = true;
                        CompleterFuture future = completer.future;
                        // References are cleared only when cancel(true) succeeds; if the future
                        // was already done, they are kept.
                        if (future != null && future.delegate.cancel(true)) {
                            completer.tag = null;
                            completer.future = null;
                            completer.cancellationFuture = null;
                        }
                    } else {
                        completer.setException(e);
                    }
                } else {
                    completer.set(((DeferredValue) this.argument).getCompleted());
                }
                return unit;
            }
            case 1: {
                String name = (String) t;
                File file = (File) this.target;
                // Only the last path element is compared, so files with the same name in other
                // directories match too.
                if (Checks.areEqual(name, file.getName())) {
                    Schedule schedule = (Schedule) this.argument;
                    // Neither the trySend result nor the blocking send's value is used after it is
                    // read.
                    Object sent = schedule.events.trySend(unit);
                    if (!(sent instanceof FailedResult)) {
                        Unit result = (Unit) sent;
                    } else {
                        // The event could not be offered right away, so send it blocking.
                        SendLambda task = new SendLambda(schedule, null, 3);
                        Object value = ((ResultHolder) BlockingRunner.runBlocking(EmptyContext2.INSTANCE, task)).value;
                    }
                }
                return unit;
            }
            default: {
                Throwable e = (Throwable) t;
                ((CompletionHandler) this.target).invoke(e);
                MessageQueue queue = (MessageQueue) ((StoreSized) this.argument).payload;
                queue.close(e, false);

                // Fail every update that is still waiting in the queue.
                Unit handled;
                do {
                    // tryReceive gives a FailedResult once nothing is waiting, which is mapped to
                    // null and stops the loop; with three pending updates the loop runs four
                    // times.
                    Object pending = queue.tryReceive();
                    if (pending instanceof FailedResult) {
                        pending = null;
                    }

                    if (pending != null) {
                        CompletableResult ack = ((UpdateMessage) pending).ack;
                        // Every waiting update gets the same cause: the scope's throwable, or a
                        // new CancellationException when the scope ended without one.
                        Throwable cause = e == null
                                ? new CancellationException("DataStore scope was cancelled before updateData could complete")
                                : e;
                        ack.completeWith(new ExceptionalCompletion(cause, false));
                        handled = unit;
                    } else {
                        handled = null;
                    }
                } while (handled != null);

                return unit;
            }
        }
    }
}
