/*
 * Bridges the HTTP client's callback to the token-refresh result functions. A transport failure
 * becomes an ErrorInfo for onError. A received response is decoded by JsonResult, which routes the
 * result to onSuccess or onError. The response is always closed afterwards, even when decoding
 * throws.
 */
package unnamed;

import java.io.IOException;

import kotlin.jvm.functions.Function1;

/**
 * Answer of the auth-token refresh (kind 0, GET ApiConfig.baseUrl + "/auth?accessToken=..."):
 * the AuthResponse is decoded and handed to onSuccess (ExportFunction 0, which stores the
 * refreshed AuthState2 or clears the session, then calls back); a failed request, an answer
 * without data or one that does not decode hands an ErrorInfo to onError (TokenRefreshHandler).
 */
public final class AuthCallback implements HttpCallback {
    public final Function1 onError;
    public final Function1 onSuccess;
    public final int kind;

    public AuthCallback(Function1 onError, Function1 onSuccess, int kind) {
        this.onError = onError;
        this.onSuccess = onSuccess;
        this.kind = kind;
    }

    @Override
    public void onFailure(HttpCall call, IOException e) {
        // The IOException's detail is dropped, so onError always sees the generic message with
        // code 0.
        this.onError.invoke(new ErrorInfo("An error occurred", 0));
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) {
        try {
            new JsonResult(AuthResponse.Companion.serializer(), this.onSuccess, this.onError).invoke(response);
        } finally {
            // This sits in finally so the response is released whether JsonResult returns or
            // throws.
            response.close();
        }
    }
}
