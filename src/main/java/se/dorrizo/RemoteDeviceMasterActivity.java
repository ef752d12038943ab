/*
 * Runs the screen where a six-digit code and an alias are entered to connect to a remote device,
 * with panels for the result and for waiting on acceptance. onCreate binds the views and listeners
 * and shows the enter-code panel. updateEnterCodeState then derives the connect button's state
 * from the inputs. Many SessionCallback and EventListener methods are left empty. onEntryAdded
 * reacts once exactly one device entry exists across SessionState, and onDisconnected restarts
 * this activity with a message that onCreate shows. The disconnect, accept and pairing steps first
 * cancel and clear hideTimer.
 */
package se.dorrizo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import unnamed.AppActionDispatcher;
import unnamed.ActionRunnableApp;
import unnamed.BridgeResponse;
import unnamed.AppContext;
import unnamed.AppUtils;
import unnamed.AppUtils2;
import unnamed.BaseActivity;
import unnamed.ButtonState;
import unnamed.ConfigBlock;
import unnamed.ConnectResult;
import unnamed.DeviceGroup;
import unnamed.DeviceState;
import unnamed.DeviceStatus;
import unnamed.DeviceType;
import unnamed.EventListener;
import unnamed.LogInfo;
import unnamed.PacketUpdate;
import unnamed.RemoteDeviceSession;
import unnamed.SessionCallback;
import unnamed.ControllerEvent;
import unnamed.SessionState;
import unnamed.StatusReport;
import unnamed.SysInfo;
import unnamed.SystemOutStatus;
import unnamed.DeviceSession;
import unnamed.ListFactory;
import unnamed.TextWatcherDispatcher;
import unnamed.ActivityClickListener;
import unnamed.ActivityRunnable;

public final class RemoteDeviceMasterActivity extends BaseActivity implements SessionCallback, EventListener {
    @NonNull
    public View enterCodeView;
    @NonNull
    public View enterCodeResultView;
    @NonNull
    public TextView enterCodeResultViewMessage;
    @NonNull
    public Button enterCodeResultViewButton;
    @NonNull
    public SpinnerButton enterCodeViewSpinnerButton;
    @NonNull
    public EditText enterCodeViewAliasEdit;
    @NonNull
    public PasscodeView codeView;
    @NonNull
    public View waitingAcceptView;
    @NonNull
    public Button waitingAcceptViewButton;
    @NonNull
    public TextView waitingAcceptMessage;
    @NonNull
    public View waitingAcceptResultView;
    @NonNull
    public TextView waitingAcceptResultViewMessage;
    @NonNull
    public Button waitingAcceptResultViewButton;
    @Nullable
    public RemoteDeviceSession pairingSession;
    /**
     * While true, updateEnterCodeState shows the connect button in progress whatever the inputs
     * are.
     */
    public boolean submitting;
    /**
     * Cancelled in onDestroy, and cancelled then cleared on disconnect and in each accept or
     * pairing step.
     */
    @Nullable
    public Timer hideTimer;

    @UiThread
    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remote_device_master_activity);

        setupToolbar();
        setTitle(getResources().getString(R.string.remote_device_master_title));

        {
            final View view = findViewById(R.id.remote_device_enter_code_view);
            enterCodeView = view;
        }

        {
            final View view = findViewById(R.id.remote_device_code_view);
            codeView = (PasscodeView) view;
        }

        {
            final View view = findViewById(R.id.remote_device_enter_code_result_view);
            enterCodeResultView = view;
        }

        {
            final View view = findViewById(R.id.remote_device_enter_code_result_message);
            enterCodeResultViewMessage = (TextView) view;
        }

        {
            final View view = findViewById(R.id.remote_device_enter_code_result_button);
            enterCodeResultViewButton = (Button) view;
        }

        {
            final View view = findViewById(R.id.remote_device_enter_code_spinner_button);
            enterCodeViewSpinnerButton = (SpinnerButton) view;
        }

        {
            final View view = findViewById(R.id.remote_device_enter_code_alias_edit);
            enterCodeViewAliasEdit = (EditText) view;
        }

        {
            final View view = findViewById(R.id.remote_device_waiting_accept_view);
            waitingAcceptView = view;
        }

        {
            final View view = findViewById(R.id.remote_device_waiting_accept_button);
            waitingAcceptViewButton = (Button) view;
        }

        {
            final View view = findViewById(R.id.remote_device_waiting_accept_message);
            waitingAcceptMessage = (TextView) view;
        }

        {
            final View view = findViewById(R.id.remote_device_waiting_accept_result_view);
            waitingAcceptResultView = view;
        }

        {
            final View view = findViewById(R.id.remote_device_waiting_accept_result_message);
            waitingAcceptResultViewMessage = (TextView) view;
        }

        {
            final View view = findViewById(R.id.remote_device_waiting_accept_result_button);
            waitingAcceptResultViewButton = (Button) view;
        }

        final InfoView infoView = (InfoView) findViewById(R.id.remote_device_info_view);
        String string = infoView.getResources().getString(R.string.remote_device_info_text);
        infoView.setInfo(string);

        AppUtils.applyPaddingInsets(infoView);

        // The alias starts as AppUtils2.getDeviceName(), so the alias condition in
        // updateEnterCodeState can hold before the user types anything.
        enterCodeViewAliasEdit.setText(AppUtils2.getDeviceName());
        enterCodeViewAliasEdit.addTextChangedListener(new TextWatcherDispatcher(7, this));
        enterCodeViewSpinnerButton.setCaptionWithClick("Connect", new AppActionDispatcher(25, this));
        enterCodeResultViewButton.setOnClickListener(new ActivityClickListener(this, 0));
        waitingAcceptResultViewButton.setOnClickListener(new ActivityClickListener(this, 1));
        waitingAcceptViewButton.setOnClickListener(new ActivityClickListener(this, 2));

        stateViews = ListFactory.asList(new View[] {
                enterCodeView,
                waitingAcceptView
        });

        // Both result panels start GONE; updateEnterCodeState treats a visible enter-code result
        // as blocking, so this leaves input open at first.
        enterCodeResultView.setVisibility(View.GONE);
        waitingAcceptResultView.setVisibility(View.GONE);

        // The delegate is wrapped in a WeakReference, which by itself does not keep this activity
        // reachable.
        codeView.setDelegate(new WeakReference<>(this));

        // Order matters: showEnterCode forces the button to Enabled and hides both result panels,
        // then updateEnterCodeState recomputes the button from the inputs; in reverse order the
        // button would stay Enabled with an empty code.
        showEnterCode();
        updateEnterCodeState();

        {
            // Read after showEnterCode, which would otherwise hide it again; onDisconnected passes
            // its lost-connection text this way.
            @Nullable final String message = getIntent().getStringExtra("message");
            if (message != null) setEnterCodeResultMessage(message);
        }
    }

    @UiThread
    @Override
    public void onDestroy() {
        super.onDestroy();

        {
            @Nullable final Timer timer = hideTimer;
            if (timer != null) timer.cancel();
        }

        // onDestroy runs on the UI thread, so runOnUiThread runs the runnable at once instead of
        // queuing it.
        runOnUiThread(new ActivityRunnable(this, 0));
    }

    @UiThread
    @Override
    public void onPause() {
        super.onPause();

        hideKeyboard();
    }

    // SessionCallback
    @Override
    public void onStatus(@NonNull final String message) {

    }

    /**
     * Left empty, so packet updates have no effect on this screen.
     */
    @AnyThread
    @Override
    public void onPacketUpdate(@NonNull final PacketUpdate packetUpdate) {

    }

    @AnyThread
    @Override
    public void onNotify(final byte code, @NonNull final List content) {

    }

    @AnyThread
    @Override
    public void onDeviceFound(@NonNull final DeviceSession session, @NonNull final LogInfo info) {

    }

    @AnyThread
    @Override
    public void onPacketReceived(final byte deviceAddress, @NonNull final List content, final short type) {

    }

    @Override
    public void onDataReceived(byte unused, @NonNull List content) {

    }

    @AnyThread
    @Override
    public void onSessionReset() {

    }

    @Override
    public void onMessage(@NonNull List content) {

    }

    @AnyThread
    @Override
    public void onConnected(@NonNull final SystemOutStatus status) {

    }

    @Override
    public void onSessionEvent(@NonNull DeviceType type, @NonNull ConnectResult acceptInfo) {

    }

    @UiThread
    public void updateEnterCodeState() {
        if (submitting) {
            enterCodeViewSpinnerButton.setState(ButtonState.Progress);
        } else {
            // Worked example: alias "Lobby", code "123456" and the result panel GONE give Enabled;
            // a five-digit code, an empty alias or a visible result panel give Disabled.
            enterCodeViewSpinnerButton.setState(enterCodeViewAliasEdit.getText().length() > 0 && codeView.getCode().length() == 6 && enterCodeResultView.getVisibility() == View.GONE ? ButtonState.Enabled : ButtonState.Disabled);
        }
        // Code entry stays disabled while an enter-code result message is showing.
        codeView.setEnabled(enterCodeResultView.getVisibility() == View.GONE);
    }

    @UiThread
    public void showEnterCode() {
        showOnly$app(enterCodeView);
        enterCodeViewSpinnerButton.setState(ButtonState.Enabled);

        setEnterCodeResultMessage(null);
        setWaitingResultMessage(null);
    }

    @UiThread
    public void setEnterCodeResultMessage(@Nullable final String message) {
        // A null message hides the panel with GONE, which updateEnterCodeState reads as no
        // blocking result.
        if (message != null) {
            enterCodeResultViewMessage.setText(message);
            enterCodeResultView.setVisibility(View.VISIBLE);

        } else {
            enterCodeResultView.setVisibility(View.GONE);
        }
    }

    @UiThread
    public void setWaitingResultMessage(@Nullable final String message) {
        // Same null rule as setEnterCodeResultMessage, for the waiting panel.
        if (message != null) {
            waitingAcceptResultViewMessage.setText(message);
            waitingAcceptResultView.setVisibility(View.VISIBLE);

        } else {
            waitingAcceptResultView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onEvent(@NonNull ControllerEvent event) {

    }

    @UiThread
    @Override
    public void onDeviceType(@NonNull DeviceType type) {

    }

    /**
     * Only index 0 triggers the check; any other index returns at once.
     */
    @Override
    public void onEntryAdded(int index, @NonNull DeviceSession entry) {
        // The outcome is shown once exactly one device entry is known
        if (index == 0) {
            // Entries are summed over every group: groups holding 1 and 0 entries give 1 and show
            // the outcome, while 1 and 1 give 2 and show nothing.
            final ArrayList<DeviceGroup> devices = SessionState.instance.nodes;

            int count = 0;
            for (Object next : devices) {
                count += ((DeviceGroup) next).entries.size();
            }

            if (count == 1) {
                // An entry whose sessionAddress is -12288 is reported as ETS; any other address is
                // reported as LIFT.
                showAcceptOutcome(entry.sessionAddress == -12288 ? DeviceType.ETS : DeviceType.LIFT);
            }
        }
    }

    @Override
    public void onEntryRead(@NonNull DeviceSession entry, @NonNull DeviceStatus status) {

    }

    @Override
    public void onEntryReady(@NonNull DeviceSession session, @NonNull ConfigBlock info) {

    }

    @Override
    public void onResponse(@NonNull DeviceSession entry, @NonNull SysInfo info) {

    }

    @Override
    public void onValue(int code, short value) {

    }

    /**
     * Status reports are ignored on this screen.
     */
    @Override
    public void onStatusReport(@NonNull StatusReport statusReport) {

    }

    @UiThread
    @Override
    public void onDisconnected() {
        {
            // The timer is cleared before this instance hands over to a fresh one.
            @Nullable final Timer timer = hideTimer;
            if (timer != null) timer.cancel();
        }
        hideTimer = null;

        final PSD instance = PSD.instance;
        final Context context = AppContext.getContext();
        // Started from the application context with the message extra, so the new instance's
        // onCreate shows it in the enter-code result panel.
        Intent intent = new Intent(context, RemoteDeviceMasterActivity.class);
        intent.addFlags(335544320);
        intent.putExtra("message", "Lost connection to remote device");
        AppContext.getContext().startActivity(intent);
    }

    /**
     * Not marked for the UI thread, so the outcome work goes through runOnUiThread, which queues
     * it when called from another thread.
     */
    public void onAcceptRequest(@NonNull BridgeResponse connectResult) {
        {
            @Nullable final Timer timer = hideTimer;
            if (timer != null) timer.cancel();
        }
        hideTimer = null;

        runOnUiThread(new ActionRunnableApp(21, this, connectResult));
    }

    @UiThread
    public void showAcceptOutcome(@NonNull DeviceType type) {
        {
            @Nullable final Timer timer = hideTimer;
            if (timer != null) timer.cancel();
        }
        hideTimer = null;

        // The handler runs ActivityRunnable(this, 1) no sooner than 2 000 ms later; because this
        // method runs on the UI thread, the runOnUiThread call below executes first, immediately.
        new Handler(Looper.getMainLooper()).postDelayed(new ActivityRunnable(this, 1), 2_000);

        runOnUiThread(new ActionRunnableApp(22, this, type));
    }

    @UiThread
    public void onPairingEvent(@NonNull DeviceState deviceState) {
        {
            @Nullable final Timer timer = hideTimer;
            if (timer != null) timer.cancel();
        }
        hideTimer = null;

        // As in showAcceptOutcome, runOnUiThread runs this at once when already on the UI thread.
        runOnUiThread(new ActionRunnableApp(23, deviceState, this));
    }
}
