package unnamed;

import java.io.IOException;

import kotlin.jvm.functions.Function1;

public final class ResponseCallback implements HttpCallback {
    public final Function1 future;
    /** The (onError, onResponse) form: onError gets an ErrorInfo, onResponse the body text (null for none). */
    public final Function1 onError;
    public final Function1 onResponse;
    public final int kind;

    public ResponseCallback(Function1 future) {
        this.future = future;
        this.onError = null;
        this.onResponse = null;
        this.kind = -1;
    }

    public ResponseCallback(Function1 onError, Function1 onResponse, int kind) {
        this.future = null;
        this.onError = onError;
        this.onResponse = onResponse;
        this.kind = kind;
    }

    /**
     * The (kind, onResponse, onError) form of the start screen's event-log mapping fetch (kind 25):
     * onResponse gets the whole HttpResponse of a 200 or 304 answer (DataHandler reads its
     * Last-Modified header), onError the ErrorInfo of any other answer or failure.
     */
    public ResponseCallback(int kind, Function1 onResponse, Function1 onError) {
        this.future = null;
        this.onError = onError;
        this.onResponse = onResponse;
        this.kind = kind;
    }

    @Override
    public void onFailure(HttpCall call, IOException e) {
        if (this.future == null) {
            this.onError.invoke(new ErrorInfo("An error occurred", 0));
            return;
        }
        this.future.invoke(Boolean.FALSE);
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) {
        if (this.future == null && this.kind == 25) {
            if (response.code == 200 || response.code == 304) {
                this.onResponse.invoke(response);
            } else {
                ErrorInfo error = response.error();
                this.onError.invoke(error != null ? error : new ErrorInfo("HTTP Status " + response.code, 0));
            }
            return;
        }
        if (this.future == null) {
            ErrorInfo error = response.error();
            if (error != null) {
                this.onError.invoke(error);
            } else {
                this.onResponse.invoke(response.text());
            }
            return;
        }
        Function1 target = this.future;
        try {
            // Completes true only for HTTP 200. Any other status, or a failure, gives false.
            target.invoke(Boolean.valueOf(response.code == 200));
        } catch (Throwable e) {
            try {
                throw e;
            } catch (Throwable rethrown) {
                // If completion throws, the response is closed with that error attached as
                // suppressed, then rethrown.
                response.close();
                throw rethrown;
            }
        }
        response.close();
    }
}
