/*
 * Runs one of eight actions of the authentication screen each time invoke is called, chosen by the
 * integer given at construction. Six cases only start another activity or open a web page. Case 2
 * starts a login and case 3 a logout, and both hand their outcome to an AuthResultCallback built
 * around the same activity. invoke always returns Unit.INSTANCE, so the caller gets no status;
 * login and logout report later through that callback.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

import kotlin.Unit;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.work.WorkManager;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.List;

import se.dorrizo.AuthActivity;
import se.dorrizo.DevicesActivity;
import se.dorrizo.LogLanguageSettingsActivity;
import se.dorrizo.PSD;
import se.dorrizo.PreferencesListActivity;
import se.dorrizo.PrivacySettingsActivity;
import se.dorrizo.ThirdPartySoftwareListActivity;

public final class AuthActivityAction implements ActionCallback {
    /**
     * Picks the branch in invoke; any value outside 0 to 6 falls to the default case and opens the
     * third-party software list.
     */
    public final int action;
    public final AuthActivity activity;

    public AuthActivityAction(AuthActivity authActivity, int i) {
        this.action = i;
        this.activity = authActivity;
    }

    @Override
    public final Object invoke() {
        AuthActivity activity = this.activity;
        switch (this.action) {
            case 0:
                activity.startActivity(new Intent(activity, PreferencesListActivity.class));
                return Unit.INSTANCE;
            case 1:
                activity.startActivity(new Intent(activity, LogLanguageSettingsActivity.class));
                return Unit.INSTANCE;
            case 2: {
                // Clear stored privacy settings, then log in with the entered user name and admin code.
                activity.hideKeyboard();
                activity.unAuthUserName.clearFocus();
                activity.unAuthAdminCode.clearFocus();
                PSD psd = PSD.instance;
                SharedPreferences.Editor editor = AppContext.getContext().getSharedPreferences("privacySettings", 0).edit();
                editor.remove("kPrivacySettings");
                editor.commit();
                // The flag is raised on the activity before the asynchronous token request starts,
                // and it is not reset here.
                activity.loginInProgress = true;
                String userName = activity.unAuthUserName.getText().toString();
                String adminCode = activity.unAuthAdminCode.getText().toString();
                AuthResultCallback callback = new AuthResultCallback(activity, 2);
                FirebaseMessaging instance;
                // getInstance is called while this code holds the FirebaseMessaging class lock.
                synchronized (FirebaseMessaging.class) {
                    instance = FirebaseMessaging.getInstance();
                }
                // The login request waits for the messaging token: AuthRequestListener receives
                // the finished task together with the user name, admin code and callback.
                Task tokenResult = instance.getToken();
                tokenResult.addOnCompleteListener(new AuthRequestListener(0, userName, adminCode, callback));
                return Unit.INSTANCE;
            }
            case 3: {
                // Clear cached data and cancel firmware sync, then revoke the access token.
                FrequencyConfigCache.clear();
                // The in-memory nodes info and its preferences file are both cleared, so neither
                // copy outlives the logout.
                NodesInfoCache.nodesInfo = null;
                PSD psd = PSD.instance;
                SharedPreferences sharedPreferences = AppContext.getContext().getSharedPreferences("kNodesInfoPrefs", 0);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.clear();
                // apply writes in the background, while the fleet and privacy removals below use
                // commit, which writes synchronously.
                editor.apply();
                SharedPreferences.Editor fleetEditor = AppContext.getContext().getSharedPreferences("fleet", 0).edit();
                fleetEditor.remove("kFleetElevatorList");
                fleetEditor.commit();
                SharedPreferences.Editor privacyEditor = AppContext.getContext().getSharedPreferences("privacySettings", 0).edit();
                privacyEditor.remove("kPrivacySettings");
                privacyEditor.commit();
                FirmwareCache.clearFirmware();
                // Cancels only the unique work named FirmwareSyncScheduler.WORK_NAME; work under
                // other names keeps running.
                WorkManager.getInstance(AppContext.getContext()).cancelUniqueWork(FirmwareSyncScheduler.WORK_NAME);
                activity.logoutInProgress = true;
                AuthResultCallback callback = new AuthResultCallback(activity, 1);
                AuthState2 tokens = AppUtils.getAuthState();
                String accessToken = tokens.accessToken;
                String userName = tokens.userName;
                // Revocation needs the access token and the user name; if either is missing the
                // stored tokens are cleared locally and the callback gets null immediately.
                if (accessToken != null && userName != null) {
                    AuthResponseHandler responseHandler = new AuthResponseHandler(2, accessToken, userName, callback);
                    AuthErrorHandler errorHandler = new AuthErrorHandler(2, callback);
                    // The request carries only the access token; the user name goes to the response
                    // handler.
                    HttpRequest builder = HttpClients.newRequest(ApiConfig.BASE_URL + "/revokeAuth", false);
                    builder.addParameter("accessToken", accessToken);
                    HttpRequest request = new HttpRequest(builder);
                    HttpClient client = HttpClients.DEFAULT;
                    // The call is enqueued asynchronously, so invoke returns before revocation
                    // finishes; the outcome reaches the callback through the error or response
                    // handler.
                    HttpClients.newCall(client, client, request).enqueue(new ResponseCallback(errorHandler, responseHandler, 0));
                } else {
                    AppUtils.clearSessionData();
                    callback.onResult(null);
                }
                return Unit.INSTANCE;
            }
            case 4:
                activity.startActivity(new Intent(activity, PrivacySettingsActivity.class));
                return Unit.INSTANCE;
            case 5:
                activity.startActivity(new Intent(activity, DevicesActivity.class));
                return Unit.INSTANCE;
            case 6:
                // Opens the cookie policy page in whichever app handles a VIEW intent for web
                // links, not in an activity of this app.
                activity.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("https://www.company.example/en/cookie-policy/")));
                return Unit.INSTANCE;
            default:
                activity.startActivity(new Intent(activity, ThirdPartySoftwareListActivity.class));
                return Unit.INSTANCE;
        }
    }
}
