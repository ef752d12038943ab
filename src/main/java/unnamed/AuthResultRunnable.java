/*
 * Turns the result of a login or logout attempt into changes on an AuthActivity. The constructor
 * stores the activity, an ErrorInfo that is null on success, and a mode that picks the branch in
 * run. Mode 0 and mode 1 both end a logout, with different feedback. Every other mode ends a
 * login, and on success it moves on to the privacy settings screen. run reads and writes the
 * activity's views and flags, so it is meant to run where those views may be touched.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import se.dorrizo.AuthActivity;
import se.dorrizo.SpinnerButton;
import se.dorrizo.PrivacySettingsActivity;

/**
 * Mode chooses the branch in run: 0 and 1 handle logout results, and any other value handles a
 * login result.
 */
public final class AuthResultRunnable implements Runnable {
    public final int mode;
    public final AuthActivity activity;
    public final ErrorInfo result;

    public AuthResultRunnable(AuthActivity activity, ErrorInfo errorInfo, int i) {
        mode = i;
        this.activity = activity;
        this.result = errorInfo;
    }

    @Override
    public final void run() {
        ErrorInfo errorInfo = this.result;
        AuthActivity authActivity = this.activity;
        // In every branch, a null result means success and a non-null result picks the dialog
        // shown.
        switch (mode) {
            case 0:
                int i = AuthActivity.$stable;
                // The view field must be assigned before this runs, or Checks.throwUninitialized
                // is called. Visibility 8 is View.GONE, which hides the progress indicator.
                authActivity.updateViewState(false);
                View progressView = authActivity.progressView;
                if (progressView == null) {
                    Checks.throwUninitialized("progressView");
                    throw null;
                }
                progressView.setVisibility(8);
                if (errorInfo != null) {
                    authActivity.showDialog(null, "Logged out", errorInfo.message);
                    return;
                }
                return;
            // Clears the logout flag and re-enables the button before any dialog is shown. An
            // error code of 1 gives the administrator message, and any other code gives the
            // connectivity message.
            case 1:
                authActivity.logoutInProgress = false;
                authActivity.updateViewState(false);
                SpinnerButton logoutSpinnerButton = authActivity.logoutSpinnerButton;
                if (logoutSpinnerButton == null) {
                    Checks.throwUninitialized("logoutSpinnerButton");
                    throw null;
                }
                logoutSpinnerButton.setState(ButtonState.Enabled);
                if (errorInfo != null) {
                    if (errorInfo.code == 1) {
                        authActivity.showDialog(null, "Log out not performed", "Please contact your administrator.");
                        return;
                    } else {
                        authActivity.showDialog(null, null, "Failed to log out. Please check your internet connection and try again.");
                        return;
                    }
                }
                return;
            default:
                // The view state is re-enabled only on failure, so the user can retry. On success
                // the screen stays locked while it navigates away.
                authActivity.loginInProgress = false;
                if (errorInfo != null) {
                    authActivity.updateViewState(true);
                    if (errorInfo.code == 1) {
                        authActivity.showDialog(null, "Login failed", errorInfo.message);
                        return;
                    } else {
                        authActivity.showDialog(null, null, "A problem occurred. Please check your internet connection and try again.");
                        return;
                    }
                }
                // On success, opens PrivacySettingsActivity with LOGIN_PERFORMED set to true.
                Intent intent = new Intent(authActivity, PrivacySettingsActivity.class);
                intent.putExtra("LOGIN_PERFORMED", true);
                authActivity.startActivity(intent);
                // Schedules DispatchRunnable2App in mode 4 on the main looper, 500 ms after the
                // new activity is started.
                new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable2App(4, authActivity), 500L);
                return;
        }
    }
}
