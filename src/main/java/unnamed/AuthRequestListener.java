/*
 * Runs once the messaging-token task finishes, whether it succeeded or not. It builds the login
 * JSON and starts the POST. The JSON answer is decoded into an AuthResponse and routed either to
 * the login-state handler or to the error callback.
 */
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlinx.serialization.KSerializer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The login of AuthActivity (kind 0), started once the Firebase messaging token is known (the
 * token task's result; null when it could not be had). POSTs to ApiConfig.loginUrl the JSON body
 * {"userName", "adminCode", "fcmToken"}; the AuthResponse answer goes to DispatchCallback 0
 * (stores the login state, or an ErrorInfo with code 1 and the server's message), a failed
 * request to the callback as an ErrorInfo with code 0.
 */
public final class AuthRequestListener implements OnCompleteListener<String> {
    public final int kind;
    public final String userName;
    public final String adminCode;
    public final kotlin.jvm.functions.Function1 callback;

    public AuthRequestListener(int kind, String userName, String adminCode, kotlin.jvm.functions.Function1 callback) {
        this.kind = kind;
        this.userName = userName;
        this.adminCode = adminCode;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Task<String> task) {
        // A failed token task is not treated as an error: the login still goes ahead with a null
        // token.
        String fcmToken = task.isSuccessful() ? task.getResult() : null;
        String body;
        try {
            JSONObject json = new JSONObject();
            json.put("userName", this.userName);
            json.put("adminCode", this.adminCode);
            // JSONObject.NULL writes the key with an explicit null; putting a Java null would
            // remove the key from the object instead.
            json.put("fcmToken", fcmToken != null ? fcmToken : JSONObject.NULL);
            body = json.toString();
        } catch (JSONException e) {
            // If the body cannot be built, no request is sent; the callback gets code 0 and the
            // method returns.
            this.callback.invoke(new ErrorInfo("An error occurred", 0));
            return;
        }
        HttpRequest request = HttpClients.jsonRequest(ApiConfig.loginUrl, body, false);
        // The user name is handed to the answer handler because the server's AuthResponse has no
        // field that carries it.
        DispatchCallbackApp onAnswer = new DispatchCallbackApp(0, this.userName, this.callback);
        BuilderUtil.create(Dispatchers.io, Dispatchers.io, new RequestTask(request))
                .subscribe(new JsonResult((KSerializer) AuthResponse.Companion.serializer(), onAnswer, this.callback));
    }
}
