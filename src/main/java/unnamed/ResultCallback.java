/*
 * Serves as the result handler of several screens, with kind choosing the branch inside each of
 * three callback interfaces and target holding the screen or fragment that the branch casts to.
 * The Function1 path handles kind 1 through onSuccess and onError, and any other kind by
 * refreshing an AuthActivity on the main looper. onActivityResult switches on kind and treats
 * every kind not listed there like a lift search result. onFragmentResult ignores kind and always
 * casts target to ParameterFragment. A kind used with the wrong constructor or target fails at run
 * time with a cast or null error.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentResultListener;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import se.dorrizo.AuthActivity;
import se.dorrizo.ConfigurationActivity;
import se.dorrizo.ElevatorActivity;
import se.dorrizo.LogSubErrorsListActivity;
import se.dorrizo.SelectElevatorActivity;
import se.dorrizo.etsstandalone.ETSStandaloneStartActivity;

/**
 * Result callbacks of several screens, chosen by kind.
 * As a kotlin Function1: kind 0 (AuthActivity) gets the end of the token refresh (ErrorInfo or
 * null); kind 1 gets the HttpResponse of the update check and hands its text to onSuccess, or its
 * error to onError.
 * As an activity-result callback: 2 back from the configuration extract, 8 back from the
 * emergency phone's settings, 10 back from identifying the lift, 15 back from a translation, 19
 * back from a lift search or add.
 * As a fragment-result listener: 18 the answer of ParameterFragment's restart question.
 */
public final class ResultCallback implements Function1, ActivityResultCallback<ActivityResult>, FragmentResultListener {
    public final int kind;
    public final Object target;
    public final Function1 onError;
    public final Function1 onSuccess;

    public ResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.onError = null;
        this.onSuccess = null;
    }

    /**
     * The same as (kind, target), with the arguments in the other order.
     */
    public ResultCallback(Object target, int kind) {
        this(kind, target);
    }

    /**
     * Used for kind 1: invoke calls both functions without a null check, so both must be set;
     * target stays null.
     */
    public ResultCallback(int kind, Function1 onError, Function1 onSuccess) {
        this.kind = kind;
        this.target = null;
        this.onError = onError;
        this.onSuccess = onSuccess;
    }

    @Override
    public final Object invoke(Object result) {
        if (this.kind == 1) {
            HttpResponse response = (HttpResponse) result;
            // Text takes precedence: if any text came back, it is delivered even when the response
            // also holds an error.
            String text = response.text();
            if (text != null) {
                this.onSuccess.invoke(text);
            } else {
                ErrorInfo error = response.error();
                // A response with neither text nor error is reported as No data with code 0.
                this.onError.invoke(error != null ? error : new ErrorInfo("No data", 0));
            }
            return Unit.INSTANCE;
        }
        // The stored login state is up to date (or could not be refreshed): show it.
        AuthActivity activity = (AuthActivity) this.target;
        // Posted to the main looper so the view update runs on the UI thread, whatever thread
        // invoked this.
        new Handler(Looper.getMainLooper()).post(() -> activity.updateViewState(false));
        return Unit.INSTANCE;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        // Only kinds 2 and 10 and the default branch look at ok; kinds 8 and 15 refresh whatever
        // the result code is.
        boolean ok = result.getResultCode() == Activity.RESULT_OK;
        switch (this.kind) {
            case 2: {
                // The extract hands the package it stored back; it is opened like a picked one.
                Intent data = result.getData();
                // A cancelled result or missing data leaves extracted null, and the instanceof
                // check below then skips the call.
                Serializable extracted = ok && data != null ? data.getSerializableExtra("package") : null;
                if (extracted instanceof ConfigPackage) {
                    ((ConfigurationActivity) this.target).onPackageSelected((ConfigPackage) extracted);
                }
                return;
            }
            case 8:
                // The settings may have changed: the shown alarm settings are read again.
                ((ETSStandaloneStartActivity) this.target).requestSettings();
                return;
            case 10:
                if (ok) {
                    ((ElevatorActivity) this.target).refreshOnMain();
                }
                return;
            case 15:
                ((LogSubErrorsListActivity) this.target).reloadSubErrors();
                return;
            default:
                // A lift was identified on the screen opened from here: this screen is done too.
                if (ok) {
                    // Finishing with RESULT_OK passes the success on to the screen before this
                    // one.
                    SelectElevatorActivity activity = (SelectElevatorActivity) this.target;
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
        }
    }

    @Override
    public final void onFragmentResult(String key, Bundle bundle) {
        // The cast fails unless target is a ParameterFragment, whatever kind was given.
        ParameterFragment fragment = (ParameterFragment) this.target;
        // 1 = save and restart, 2 = save without restarting; closing the dialog saves nothing.
        int choice = bundle.getInt("SELECTED_TAG");
        // The flag is set before saveChanges is called, so it is already true while the save runs.
        if (choice == 1) {
            fragment.pendingSave = true;
            fragment.saveChanges();
        } else if (choice == 2) {
            fragment.saveChanges();
        }
    }
}
