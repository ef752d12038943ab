/*
 * Pairs one request with the client that sends it. execute blocks the calling thread. enqueue runs
 * the same execute on the client's thread pool and reports through the callback.
 */
package unnamed;

import java.io.IOException;

/** One request on one client, run now (execute) or on the client's pool (enqueue). */
public final class HttpCall {
    public final HttpClient client;
    public final HttpRequest request;

    public HttpCall(HttpClient client, HttpRequest request) {
        this.client = client;
        this.request = request;
    }

    /**
     * Throws only when sending or reading fails; a 4xx or 5xx answer comes back as a normal
     * response.
     */
    public final HttpResponse execute() throws IOException {
        return this.client.execute(this.request);
    }

    /** The callback runs on the pool thread: onResponse for any status, onFailure when sending or reading fails. */
    public final void enqueue(final HttpCallback callback) {
        // Runs on the client's cached pool, so the callback is never on the caller's thread.
        this.client.executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpResponse response;
                try {
                    response = execute();
                } catch (IOException e) {
                    callback.onFailure(HttpCall.this, e);
                    // Returning here keeps onResponse from running after a failure.
                    return;
                }
                try {
                    callback.onResponse(HttpCall.this, response);
                } catch (IOException e) {
                    callback.onFailure(HttpCall.this, e);
                }
            }
        });
    }
}
