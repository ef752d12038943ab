/*
 * Drives the account screen, switching among a progress view, a login form and a logged-in summary
 * according to AppUtils.getAuthState(). onCreate binds the views and rows, shows the progress view
 * and starts a token refresh whose ResultCallback takes over from there. onResume re-renders the
 * state. For an AUTH state with an access token, it also fetches the pending grant code, which
 * updateCodeView shows until it expires. updateViewState picks the visible view and clears the
 * code and timer on logout, then refreshes both buttons and the role-dependent row.
 */
package se.dorrizo;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Date;
import java.util.Timer;

import unnamed.AppUtils;
import unnamed.AppUtils2;
import unnamed.BuilderUtil;
import unnamed.AuthActivityAction;
import unnamed.AuthCodeEntry;
import unnamed.AuthState;
import unnamed.BaseActivity;
import unnamed.ButtonState;
import unnamed.JsonResult;
import unnamed.ExportCallbackApp;
import unnamed.HttpRequest;
import unnamed.ListFactory;
import unnamed.RequestTask;
import unnamed.ResultCallback;
import unnamed.Role;
import unnamed.HttpClients;
import unnamed.ApiConfig;
import unnamed.TextWatcherDispatcher;
import unnamed.Checks;
import unnamed.Dispatcher;
import unnamed.Dispatchers;

public final class AuthActivity extends BaseActivity {
    public View unAuthView;
    public View authView;
    public ProgressView progressView;
    public EditText unAuthUserName;
    public EditText unAuthAdminCode;
    public SpinnerButton loginSpinnerButton;
    public SpinnerButton logoutSpinnerButton;
    /** Read (unused) by AuthResultRunnable. */
    public static final int $stable = 0;
    public View codeView;
    public TextView codeText;
    public TextView authUsernameText;

    public TextView authAdminText;
    public TextView authRegionText;
    /**
     * The pending grant code; updateCodeView shows it only while authenticated and before its
     * expiresAt, and the logged-out branch of updateViewState clears it.
     */
    public AuthCodeEntry currentCode;
    /**
     * Cancelled and set to null both in onPause and in the logged-out branch of updateViewState,
     * so null means no timer is running.
     */
    public Timer refreshTimer;

    /**
     * Read only by updateSpinnerStates, which shows the matching button as in progress while its
     * flag is set.
     */
    public boolean loginInProgress = false;
    public boolean logoutInProgress = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auth);

        setupToolbar();
        var toolbar = findViewById(R.id.toolbarLayout);
        if (toolbar != null) {
            AppUtils.applyPaddingInsets(toolbar);
        }

        setTitle("");

        unAuthView = findViewById(R.id.readyLayout);
        authView = findViewById(R.id.authView);
        progressView = findViewById(R.id.authProgress);

        // Gathers the three screens in one list before the first showOnly$app call below.
        stateViews = ListFactory.of(new View[]{progressView, unAuthView, authView});

        codeView = findViewById(R.id.authCodeView);
        unAuthUserName = findViewById(R.id.userNameInput);
        unAuthAdminCode = findViewById(R.id.adminCodeInput);
        codeText = findViewById(R.id.detailText_F);
        authUsernameText = findViewById(R.id.Username_N);
        authAdminText = findViewById(R.id.Admin_N);
        authRegionText = findViewById(R.id.Address_N);
        FunctionalityView devicesRow = findViewById(R.id.Devices_N);

        loginSpinnerButton = findViewById(R.id.loginSpinnerButton);
        // Each control gets its own AuthActivityAction number: 2 and 3 for the two buttons, 4 to 7
        // for the rows below, and 0 or 1 in configureLogItem.
        loginSpinnerButton.setCaptionWithClick("Log in", new AuthActivityAction(this, 2));

        logoutSpinnerButton = findViewById(R.id.logoutSpinnerButton);
        logoutSpinnerButton.setCaptionWithClick("Log out", new AuthActivityAction(this, 3));

        TextView versionRow = findViewById(R.id.versionText);
        versionRow.setText("v 2.18.0 (111)");

        FunctionalityView privacyRow = findViewById(R.id.Privacy_N);
        privacyRow.setTitle("Privacy Settings");
        privacyRow.setClickListener(new AuthActivityAction(this, 4));

        devicesRow = findViewById(R.id.Devices_N);
        devicesRow.setTitle("Devices");
        devicesRow.setClickListener(new AuthActivityAction(this, 5));

        // Runs here before the login state is settled and again at the end of each
        // updateViewState, so the row follows the current role.
        configureLogItem();

        FunctionalityView logPolicyRow = findViewById(R.id.Policy_N);
        logPolicyRow.setTitle("Privacy Policy");
        logPolicyRow.setBgColor(getColor(R.color.grey2));
        logPolicyRow.setClickListener(new AuthActivityAction(this, 6));

        FunctionalityView versionsRow = findViewById(R.id.Versions_N);
        versionsRow.setTitle("Third party software");
        versionsRow.setBgColor(getColor(R.color.grey2));
        versionsRow.setClickListener(new AuthActivityAction(this, 7));

        // One watcher instance serves both inputs, so an edit in either field reaches the same
        // dispatcher.
        TextWatcherDispatcher tw = new TextWatcherDispatcher(1, this);
        unAuthUserName.addTextChangedListener(tw);
        unAuthAdminCode.addTextChangedListener(tw);

        // The progress view stays up until the refresh callback changes the screen.
        showOnly$app(progressView);

        AppUtils.refreshAuthToken(true, new ResultCallback(this, 0));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stopping the timer keeps it from firing while the screen is paused; the null marks that
        // none is active.
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        refreshTimer = null;

        hideKeyboard();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Passing false empties the login fields if the state is logged out.
        updateViewState(false);
        updateCodeView();

        ExportCallbackApp cb = new ExportCallbackApp(1, this);
        var authToken = AppUtils.getAuthState();

        // Both paths end in ExportCallbackApp 1: directly with two nulls, or through
        // ExportCallbackApp 2 once the request completes.
        if (authToken.state == AuthState.AUTH && authToken.accessToken != null) {
            ExportCallbackApp gCb = new ExportCallbackApp(2, cb);
            HttpRequest request = HttpClients.newRequest(ApiConfig.baseUrl + "/pendingGrant", false);
            RequestTask call = new RequestTask(request);
            Dispatcher dispatcher = Dispatchers.io;
            // The answer {code, expiresAt} is decoded as an AuthCodeEntry for ExportCallbackApp 2.
            BuilderUtil.create(dispatcher, dispatcher, call).then(new JsonResult(AuthCodeEntry.Companion.serializer(), entry -> gCb.invoke(entry, null), error -> gCb.invoke(null, error)));
        } else {
            cb.invoke(null, null);
        }
    }

    public final void configureLogItem() {
        // Both branches set up the same Features_N row; the role only decides its title and
        // whether action 0 or 1 handles the click.
        if (AppUtils.getAuthState().hasRole(Role.elevator_ProgramNode)) {
            FunctionalityView featuresRow = findViewById(R.id.Features_N);
            featuresRow.setTitle("Preferences");
            featuresRow.setBgColor(getColor(R.color.grey2));
            featuresRow.setClickListener(new AuthActivityAction(this, 0));
        } else {
            FunctionalityView logPresRow = findViewById(R.id.Features_N);
            logPresRow.setTitle("Log file presentation");
            logPresRow.setBgColor(getColor(R.color.grey2));
            logPresRow.setClickListener(new AuthActivityAction(this, 1));
        }
    }

    public final void updateSpinnerStates() {
        if (loginInProgress) {
            loginSpinnerButton.setState(ButtonState.Progress);
        } else {
            var userName = unAuthUserName.getText().toString();
            var admin = unAuthAdminCode.getText().toString();
            // Login is allowed only when both fields hold text; a user name "abc" with an empty
            // admin code gives Disabled.
            var enabled = !(userName.isEmpty() || admin.isEmpty());
            loginSpinnerButton.setState(enabled ? ButtonState.Enabled : ButtonState.Disabled);
        }

        // The logout button is only ever Progress or Enabled, never Disabled.
        logoutSpinnerButton.setState(logoutInProgress ? ButtonState.Progress : ButtonState.Enabled);
    }

    public final void updateCodeView() {
        boolean show = false;
        if (AppUtils.isAuthenticated()) {
            AuthCodeEntry code = currentCode;
            // compareTo >= 0 keeps a code whose expiresAt is now or later; one that expired a
            // second ago hides the view.
            show = code != null && code.expiresAt.compareTo(new Date()) >= 0;
        }

        if (show) {
            codeText.setText(AppUtils2.formatAuthCode(currentCode.code));
            codeView.setVisibility(View.VISIBLE);
        } else {
            codeView.setVisibility(View.GONE);
            // Clearing the text leaves no old code behind in the hidden view.
            codeText.setText("");
        }
    }

    /**
     * Uses the state's ordinal: 1 is the logged-in view and 0 the logged-out one. Reordering
     * AuthState breaks this switch.
     */
    public final void updateViewState(boolean keepText) {
        var authState = AppUtils.getAuthState();
        switch (authState.state.ordinal()) {
            case 1: {
                showOnly$app(authView);
                setTitle("LOGGED IN");
                authUsernameText.setText(authState.userName);
                authAdminText.setText(authState.adminName);
                authRegionText.setText(authState.regionName);
                break;
            }
            case 0: {
                // Logging out stops the timer and drops the code first, so the updateCodeView call
                // then hides the code view.
                if (refreshTimer != null) {
                    refreshTimer.cancel();
                }
                refreshTimer = null;

                currentCode = null;
                updateCodeView();

                // True keeps what the user has typed; false wipes both fields.
                if (!keepText) {
                    unAuthUserName.setText("");
                    unAuthAdminCode.setText("");
                }
                showOnly$app(unAuthView);
                setTitle("LOG IN");
                break;
            }
            default: {
                // Any other state ordinal fails the check, and the return skips the button and row
                // updates below.
                Checks.fail();
                return;
            }
        }

        // Runs after the view switch, so both buttons and the row match the new state.
        updateSpinnerStates();
        configureLogItem();
    }

    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }
}
