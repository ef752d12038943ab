/*
 * Wraps one HttpRequest as a Callable so RequestChain can run it off the main thread; an
 * IOException is returned as a response built from the request, never thrown.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.Callable;

/** Sends one request; the answer, or the failure as a code-0 response, is the task's result. */
public class RequestTask implements Callable<HttpResponse> {
    public final HttpRequest request;

    public RequestTask(HttpRequest request) {
        this.request = request;
    }

    @Override
    public final HttpResponse call() {
        try {
            return this.request.execute();
        } catch (IOException e) {
            return new HttpResponse(this.request, e);
        }
    }
}
