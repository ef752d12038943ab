/*
 * Runs a Callable off the caller's thread and delivers its outcome to one subscriber on the main
 * dispatcher. subscribe posts the task to the executor and turns any thrown Exception into the
 * result itself. It then posts delivery to Dispatchers.main; onComplete, onResult and then are the
 * same call under other names. deliver chooses the path by subscriber type: an HttpCallback gets
 * onFailure or onResponse, and anything else is invoked as a Function1 with the raw result, which
 * may be an exception.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function1;

/**
 * Runs a task on a dispatcher and hands its result to one subscriber on the main thread. A
 * subscriber is a Function1 (gets the result; for a request task the HttpResponse, whose
 * errorMessage tells failures apart) or an HttpCallback (onResponse, or onFailure with the
 * failure of a response that never came).
 */
public final class RequestChain {
    public final Executor executor;
    public final Callable task;

    public RequestChain(Executor executor, Callable task) {
        // A null executor falls back to the io dispatcher.
        this.executor = executor != null ? executor : Dispatchers.io;
        this.task = task;
    }

    /**
     * Each call runs the task again, so subscribing twice performs the work twice.
     */
    public final void subscribe(final Object subscriber) {
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                Object result;
                try {
                    result = RequestChain.this.task.call();
                } catch (Exception e) {
                    // The exception is caught and kept so the subscriber still hears of the
                    // outcome; Throwables that are not Exceptions escape on the executor's thread.
                    result = e;
                }
                final Object delivered = result;
                Dispatchers.main.execute(new Runnable() {
                    @Override
                    public void run() {
                        deliver(subscriber, delivered);
                    }
                });
            }
        });
    }

    public final void onComplete(Object subscriber) {
        subscribe(subscriber);
    }

    public final void onResult(Object subscriber) {
        subscribe(subscriber);
    }

    public final void then(Object subscriber) {
        subscribe(subscriber);
    }

    private static void deliver(Object subscriber, Object result) {
        // An exception from the task comes with no request, so the call is built with a null
        // request; an exception that is not an IOException is wrapped to fit onFailure's parameter
        // type.
        if (subscriber instanceof HttpCallback && result instanceof Exception) {
            IOException failure = result instanceof IOException
                    ? (IOException) result
                    : new IOException((Exception) result);
            ((HttpCallback) subscriber).onFailure(new HttpCall(HttpClients.DEFAULT, null), failure);
            return;
        }
        if (subscriber instanceof HttpCallback && result instanceof HttpResponse) {
            HttpCallback callback = (HttpCallback) subscriber;
            HttpResponse response = (HttpResponse) result;
            HttpCall call = new HttpCall(HttpClients.DEFAULT, response.request);
            // A response that carries a failure, as RequestTask builds for an IOException, goes to
            // onFailure instead of onResponse.
            if (response.failure != null) {
                callback.onFailure(call, response.failure);
                return;
            }
            try {
                // An IOException thrown by the callback's own onResponse is routed back to its
                // onFailure with the same call.
                callback.onResponse(call, response);
            } catch (IOException e) {
                callback.onFailure(call, e);
            }
            return;
        }
        ((Function1) subscriber).invoke(result);
    }
}
