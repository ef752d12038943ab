/*
 * Decodes the logout answer text with the shared Json instance. If that succeeds, it forwards the
 * AuthResponse to an ExportFunction built from the same kind, token, user name and callback.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.serialization.KSerializer;

/**
 * The answer of the logout request (kind 2, GET revokeAuth): the AuthResponse text is decoded and
 * handed to ExportFunction 2 with the stored access token and user name: an answer that is no
 * longer authorised ends the session (callback gets null), any other keeps it and reports an
 * ErrorInfo with code 1. An answer that does not decode goes to the callback as code 0.
 */
public final class AuthResponseHandler implements Function1 {
    public final int kind;
    public final String accessToken;
    public final String userName;
    public final Function1 callback;

    public AuthResponseHandler(int kind, String accessToken, String userName, Function1 callback) {
        this.kind = kind;
        this.accessToken = accessToken;
        this.userName = userName;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object text) {
        AuthResponse response;
        try {
            // The String cast sits inside the try, so a non-String input also ends up as Invalid
            // data.
            response = (AuthResponse) JsonInstances.json.decodeFromString((KSerializer) AuthResponse.Companion.serializer(), (String) text);
        } catch (Exception e) {
            this.callback.invoke(new ErrorInfo("Invalid data", 0));
            return Unit.INSTANCE;
        }
        // This runs outside the try, so an exception from ExportFunction propagates instead of
        // becoming Invalid data.
        new ExportFunction(this.kind, this.accessToken, this.userName, this.callback).invoke(response);
        return Unit.INSTANCE;
    }
}
