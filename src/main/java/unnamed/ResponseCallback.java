package unnamed;

import java.io.IOException;

public final class ResponseCallback implements NetworkCallback {
    public final qx0 future;

    public ResponseCallback(qx0 future) {
        this.future = future;
    }

    @Override
    public void onFailure(z42 call, IOException e) {
        this.future.i(Boolean.FALSE);
    }

    @Override
    public void onResponse(z42 call, o92 response) {
        qx0 target = this.future;
        try {
            // Completes true only for HTTP 200. Any other status, or a failure, gives false.
            target.i(Boolean.valueOf(response.n == 200));
        } catch (Throwable e) {
            try {
                throw e;
            } catch (Throwable rethrown) {
                // If completion throws, the response is closed with that error attached as
                // suppressed, then rethrown.
                ViewVisibility.closeSuppressed(response, e);
                throw rethrown;
            }
        }
        response.close();
    }
}
