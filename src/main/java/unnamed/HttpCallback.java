/*
 * Both methods are called on the client's pool thread when used through HttpCall.enqueue.
 */
package unnamed;

import java.io.IOException;

/** Answer of an enqueued HttpCall: onResponse for any status code, onFailure when nothing came. */
public interface HttpCallback {
    void onFailure(HttpCall call, IOException e);

    void onResponse(HttpCall call, HttpResponse response) throws IOException;
}
