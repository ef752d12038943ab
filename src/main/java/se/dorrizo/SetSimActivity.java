/*
 * Shows the masked phone number and ICCID passed in the launching intent, sets up two buttons and
 * an info text, and polls a remote status endpoint for one ICCID. checkStatus builds a request for
 * the base URL plus "/status/" plus the ICCID, runs it on the io dispatcher and subscribes an
 * observer that holds an error callback, a status callback given the ICCID and attempt count, and
 * a success callback given the ICCID. Once the attempt count reaches completionThreshold, no
 * request is sent and a runnable is posted to the UI thread instead. publishResult returns
 * simResult to the caller through the launching intent.
 */
package se.dorrizo;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import unnamed.HttpClients;
import unnamed.ApiConfig;
import unnamed.HttpRequest;
import unnamed.RequestTask;
import unnamed.Dispatcher;
import unnamed.Dispatchers;
import unnamed.BuilderUtil;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.DispatchCallbackApp;
import unnamed.MultiObserver;
import unnamed.MultiRunnable;
import unnamed.SimInfo;
import unnamed.ErrorCallback;
import kotlin.jvm.functions.Function0;
import unnamed.SetSimClickListener;
import unnamed.PhoneDetectionRunnable;
import unnamed.DispatchTaskApp;
import kotlin.jvm.internal.Intrinsics;

public final class SetSimActivity extends BaseActivity {

    /**
     * Attempt count at which checkStatus stops sending requests; set to 20, so attempts 0 to 19
     * each send one request and attempt 20 ends polling.
     */
    public final int completionThreshold;
    public TextView phoneView, iccidView;
    public FiniteProgressViewInverted progressView;
    /**
     * Object handed back by publishResult; it starts with empty iccid and phone and a null status,
     * and the caller gets whatever it holds when publishResult runs.
     */
    public final SimInfo simResult;

    public static final int INITIAL_STATE = 0;
    public static final int DEFAULT_INDEX = 0;

    public SetSimActivity() {
        this.completionThreshold = 20;
        SimInfo result = new SimInfo();
        result.iccid = "";
        result.phone = "";
        result.status = null;
        this.simResult = result;
    }

    /**
     * The count is checked before anything else, so polling only ends if callers keep passing a
     * higher attemptsCount each round.
     */
    public final void checkStatus(int attemptsCount, final String iccid) {

        if (attemptsCount >= this.completionThreshold) {
            runOnUiThread(new PhoneDetectionRunnable(this, 1));
            return;
        }

        // Runs on the UI thread with the current attempt number before the network request starts,
        // on every attempt below the threshold.
        runOnUiThread(new MultiRunnable(this, attemptsCount, 7));

        final DispatchTaskApp statusCallback = new DispatchTaskApp(this, iccid, attemptsCount);

        final DispatchCallbackApp successCallback = new DispatchCallbackApp(22, iccid, this);

        final ErrorCallback errorCallback = new ErrorCallback(this, 0);

        // For an ICCID "123" the URL is the configured base URL followed by "/status/123"; an
        // empty ICCID gives a URL ending in "/status/".
        String url = BuilderUtil.concat(ApiConfig.baseUrl, "/status/", iccid);
        HttpRequest request = HttpClients.newRequest(url, false);
        RequestTask source = new RequestTask(request);
        Dispatcher scheduler = Dispatchers.io;
        // The same io dispatcher is passed for both scheduler arguments; the observer is built
        // with the error, status and success callbacks in that order.
        BuilderUtil.create(scheduler, scheduler, source).subscribe(new MultiObserver(3, errorCallback, statusCallback, successCallback));
    }

    /**
     * Returns the view bound in onCreate; called before that binding, it throws the
     * uninitialized-property exception named "iccidTV".
     */
    public final TextView getIccidView() {
        TextView textView5 = this.iccidView;
        if (textView5 != null) {
            return textView5;
        }
        Intrinsics.throwUninitializedPropertyAccessException("iccidTV");
        throw null;
    }

    /**
     * Same rule as getIccidView: throws with the name "progressView" if onCreate has not bound the
     * view yet.
     */
    public final FiniteProgressViewInverted getProgressView() {
        FiniteProgressViewInverted finiteProgressViewInverted = this.progressView;
        if (finiteProgressViewInverted != null) {
            return finiteProgressViewInverted;
        }
        Intrinsics.throwUninitializedPropertyAccessException("progressView");
        throw null;
    }

    /** A status message of the phone-number detection, as an OK dialog. */
    public final void showStatus(Function0 onOk, String title, String message) {
        showOkDialog(onOk, title, message);
    }

    /**
     * -1 is Activity.RESULT_OK; the launching intent itself is reused, so its original extras go
     * back to the caller along with "resultSim".
     */
    public final void publishResult() {
        getIntent().putExtra("resultSim", this.simResult);
        setResult(-1, getIntent());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // 1 is Window.FEATURE_NO_TITLE, which has to be requested before any content view is set.
        supportRequestWindowFeature(1);
        super.onCreate(savedInstanceState);
        setContentView(2131492933);
        setupToolbar();

        // Insets are applied only if the view exists, although the same id is later cast to
        // InfoView without a check.
        View findViewById = findViewById(2131296767);
        if (findViewById != null) {
            AppUtils.applyPaddingInsets(findViewById);
        }
        setTitle("");

        View findViewById2 = findViewById(2131297054);
        this.progressView = (FiniteProgressViewInverted) findViewById2;

        View findViewById3 = findViewById(2131297028);
        this.phoneView = (TextView) findViewById3;

        View findViewById4 = findViewById(2131296743);
        this.iccidView = (TextView) findViewById4;

        // The intent extras "maskedPhone" and "maskedICCID" are shown as given; a missing extra
        // yields null, which a TextView displays as empty text.
        TextView textView = this.phoneView;
        if (textView != null) {
            textView.setText(getIntent().getStringExtra("maskedPhone"));
            getIccidView().setText(getIntent().getStringExtra("maskedICCID"));
            ((InfoView) findViewById(2131296767)).setInfo("A lift equipped with the Guardian emergency phone can be accessed remotely via a so called IoT-on-demand' connection, initiated via the fleet functionality.\n\nTo enable this, make sure:\n - The emergency phone uses a SIM card with data traffic enabled\n - IoT-on-demand' is enabled in the emergency phone settings\n - The SIM information for the lift, presented above, is correct.");
            ((Button) findViewById(2131296468)).setOnClickListener(new SetSimClickListener(this, 0));
            ((Button) findViewById(2131297138)).setOnClickListener(new SetSimClickListener(this, 1));
            // 8 is View.GONE, so the progress view takes no layout space until something shows it
            // again.
            getProgressView().setVisibility(8);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("phoneTV");
        throw null;
    }
}
