/*
 * Runs the screen that opens a local Bluetooth device to a remote user through a socket
 * connection. The user enters a name. When the socket connects, a sign-up request carrying that
 * name goes out as JSON. JSON lines arriving back are decoded in onLine and turned into
 * main-thread UI tasks: an access code, a bridge request or a cancel. Bytes given to onData are
 * forwarded to the Bluetooth manager, and each call restarts a 2.5-second keep-alive timer. Bytes
 * given to onBytesReceived go out on the socket. When the bridge ends, resetBridgeState or
 * restoreBluetoothSession point the Bluetooth manager and the session at each other again. The
 * shared fields connection, keepAliveTimer and bridgeActive tie these steps together.
 */
package se.dorrizo;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.KSerializer;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.Timer;

import unnamed.ActionRunnableApp;
import unnamed.ActivityClickListener;
import unnamed.AppUtils;
import unnamed.AppUtils2;
import unnamed.BaseSignalActivity;
import unnamed.BleGattManager;
import unnamed.BleSession;
import unnamed.ChallengeDialogs;
import unnamed.Checks;
import unnamed.ConnectionError;
import unnamed.ConnectionListener;
import unnamed.DataListener;
import unnamed.DelayedTask;
import unnamed.DeviceSession;
import unnamed.IteratorUtils;
import unnamed.JsonInstances;
import unnamed.KeepAliveTask;
import unnamed.ListFactory;
import unnamed.BridgeHandshakeMessage;
import unnamed.SessionState;
import unnamed.SlaveActivityTask;
import unnamed.SocketConnection;
import unnamed.StringUtils;
import unnamed.SysInfo;
import unnamed.TextWatcherDispatcher;

public final class RemoteDeviceSlaveActivity extends BaseSignalActivity implements ConnectionListener, DataListener {
    public static final int DEFAULT_ZERO = 0;
    public SocketConnection connection;
    public View signupView;
    public Button signupButton;
    public EditText signupNameEdit;
    public TextView signupStatusText;
    public View signupViewResultView;
    public TextView signupViewResultMessage;
    public Button signupResultButton;
    public View waitingMasterView;
    public View acceptMasterView;
    public View bridgeView;
    public TextView headerText;
    public TextView bridgeStatusText;
    public TextView bridgeTitleText;
    public TextView bridgeSubtitleText;
    /**
     * Sent as the name in the sign-up request in onConnected. Reset to empty when the other side
     * cancels a bridge request.
     */
    public String signupName = "";
    /**
     * Name of whoever asked for the bridge, or "-" when the request carried no name.
     */
    public String bridgeRequester = "";
    /**
     * Replaced on every onData call. Cancelled and cleared in resetBridgeState and in onPause when
     * the screen is finishing.
     */
    public Timer keepAliveTimer; // allowed to be null
    /**
     * Read by updateSignupButtonState. showSignupResult clears it while a result message is shown
     * and sets it again when the message is hidden.
     */
    public boolean signupInputAllowed = true;
    /**
     * Read by onClosed and onPause to decide whether Bluetooth must be handed back to the local
     * session. resetBridgeState clears it.
     */
    public boolean bridgeActive;
    /**
     * Taken from the "deviceType" intent extra. A value of 2 selects the "emergency phone"
     * wording, and any other value, including the default 0, selects "lift".
     */
    public int deviceType = 0;

    /**
     * The button is enabled only when input is allowed and the name field holds at least one
     * character. An empty field disables it, and so does a shown result message whatever the field
     * holds. The length test does not trim, so a single space counts as a name here.
     */
    public final void updateSignupButtonState() {
        Button button = signupButton;
        // Each of these guards ends with an exception when the view field has not been assigned
        // yet by onCreate.
        if (button == null) { Checks.throwUninitialized("signupButton"); throw null; }
        boolean enabled;
        if (signupInputAllowed) {
            EditText nameEdit = signupNameEdit;
            if (nameEdit == null) { Checks.throwUninitialized("signupNameEdit"); throw null; }
            enabled = nameEdit.getText().length() > 0;
        } else {
            enabled = false;
        }
        button.setEnabled(enabled);
    }

    @Override
    public final void onClosed() {
        // When a bridge was running, Bluetooth is restored to the local session before UI task 1
        // runs. Without a bridge, only UI task 2 is posted. Both go through runOnUiThread so that
        // view changes run on the main thread.
        if (bridgeActive) {
            resetBridgeState();
            runOnUiThread(new SlaveActivityTask(this, 1));
        } else {
            runOnUiThread(new SlaveActivityTask(this, 2));
        }
    }

    @Override
    public final void onConnectError(ConnectionError event) {
        // The connection error is passed along to a UI task, which runs on the main thread.
        runOnUiThread(new ActionRunnableApp(25, event, this));
    }

    @Override
    public final void onData(byte[] data) {
        // Each packet cancels the previous keep-alive timer and starts a new one that first fires
        // after 2500 ms and then every 2500 ms. Keep-alives therefore start only after 2.5 s
        // without data. For example, packets at 0 s and 1 s lead to a first keep-alive at 3.5 s.
        Timer oldTimer = keepAliveTimer;
        if (oldTimer != null) { oldTimer.cancel(); }
        Timer scheduled = null;
        keepAliveTimer = scheduled;
        String timerName = "timerKeepAlive";
        Timer timer = ChallengeDialogs.createTimer(timerName);
        timer.schedule(new KeepAliveTask(3), 2500L, 2500L);
        scheduled = timer;
        keepAliveTimer = scheduled;
        // The packet goes to the Bluetooth manager after the timer has been restarted.
        BleGattManager.instance.send(data);
    }

    @Override
    public final void onBytesReceived(byte[] data) {
        // Bytes are dropped when there is no socket connection, for example after onPause has
        // closed it.
        SocketConnection current = connection;
        if (current != null) { current.sendBytes(data); }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Resolves every view, pre-fills the sign-up name, attaches listeners and starts on the
        // sign-up panel with input unlocked. The info text and the two captions use the device
        // label chosen from deviceType.
        super.onCreate(savedInstanceState);
        setContentView(2131492928);
        setupToolbar();
        deviceType = getIntent().getIntExtra("deviceType", 0);
        setTitle("REMOTE USER");
        String deviceLabel = deviceType == 2 ? "emergency phone" : "lift";
        View view = findViewById(2131296767);
        InfoView infoView = (InfoView) view;
        infoView.setInfo(
            IteratorUtils.concatFive(
                "Open access to the ",
                deviceLabel,
                " for a remote user. The remote user can interact with the ",
                deviceLabel,
                " in the same way as if connected to it directly via Bluetooth.\n\nAn access code will be displayed on your device - communicate this code to the remote user to enable access.\n\nYou will be prompted to accept the access before it starts."
            )
        );
        AppUtils.applyWindowInsets(infoView);
        TextView tv1 = (TextView) findViewById(2131296284);
        tv1.setText("requests access to the ".concat(deviceLabel));
        TextView tv2 = (TextView) findViewById(2131296420);
        tv2.setText("has access to the ".concat(deviceLabel));
        View foundSignupView = findViewById(2131297158);
        // Calling getClass() on each found view works as a null check. A view missing from the
        // layout throws a NullPointerException here rather than at a later use.
        foundSignupView.getClass();
        signupView = foundSignupView;
        View foundResultView = findViewById(2131297161);
        foundResultView.getClass();
        signupViewResultView = foundResultView;
        View foundResultMessage = findViewById(2131297160);
        foundResultMessage.getClass();
        signupViewResultMessage = (TextView) foundResultMessage;
        View foundResultButton = findViewById(2131297159);
        foundResultButton.getClass();
        signupResultButton = (Button) foundResultButton;
        View foundWaitingView = findViewById(2131297401);
        foundWaitingView.getClass();
        waitingMasterView = foundWaitingView;
        View foundAcceptView = findViewById(2131296287);
        foundAcceptView.getClass();
        acceptMasterView = foundAcceptView;
        View foundBridgeView = findViewById(2131296421);
        foundBridgeView.getClass();
        bridgeView = foundBridgeView;
        View foundNameEdit = findViewById(2131297155);
        foundNameEdit.getClass();
        signupNameEdit = (EditText) foundNameEdit;
        View foundSignupButton = findViewById(2131297154);
        foundSignupButton.getClass();
        signupButton = (Button) foundSignupButton;
        View foundHeaderText = findViewById(2131296418);
        foundHeaderText.getClass();
        headerText = (TextView) foundHeaderText;
        View foundStatusText = findViewById(2131296281);
        foundStatusText.getClass();
        signupStatusText = (TextView) foundStatusText;
        View foundBridgeStatus = findViewById(2131297399);
        foundBridgeStatus.getClass();
        bridgeStatusText = (TextView) foundBridgeStatus;
        View foundBridgeTitle = findViewById(2131296286);
        foundBridgeTitle.getClass();
        bridgeTitleText = (TextView) foundBridgeTitle;
        View foundBridgeSubtitle = findViewById(2131297398);
        foundBridgeSubtitle.getClass();
        bridgeSubtitleText = (TextView) foundBridgeSubtitle;
        EditText nameEdit = signupNameEdit;
        if (nameEdit == null) { Checks.throwUninitialized("signupNameEdit"); throw null; }
        // The device name is the default. It is replaced below only when the primary session has a
        // custom name that is not blank after trimming, so a name of "  " keeps the device name.
        nameEdit.setText(AppUtils2.getDeviceName());
        DeviceSession session = SessionState.instance.findPrimaryEntry();
        if (session != null) {
            SysInfo customData = session.customData;
            if (customData != null) {
                String customName = customData.getName();
                if (customName != null && StringUtils.trim(customName).toString().length() > 0) {
                    nameEdit.setText(customName);
                }
            }
        }
        EditText nameEdit2 = signupNameEdit;
        if (nameEdit2 == null) { Checks.throwUninitialized("signupNameEdit"); throw null; }
        // The watcher is attached after the text has been pre-filled, so setting the initial text
        // does not reach it.
        nameEdit2.addTextChangedListener(new TextWatcherDispatcher(8, this));
        Button btnSignup = signupButton;
        if (btnSignup == null) { Checks.throwUninitialized("signupButton"); throw null; }
        // Each listener is bound to this screen with its own index, 0 to 5, one per button.
        btnSignup.setOnClickListener(new ActivityClickListener(this, 0));
        Button btnResult = signupResultButton;
        if (btnResult == null) { Checks.throwUninitialized("signupResultButton"); throw null; }
        btnResult.setOnClickListener(new ActivityClickListener(this, 1));
        ((Button) findViewById(2131297397)).setOnClickListener(new ActivityClickListener(this, 2));
        ((Button) findViewById(2131296282)).setOnClickListener(new ActivityClickListener(this, 3));
        ((Button) findViewById(2131296280)).setOnClickListener(new ActivityClickListener(this, 4));
        ((Button) findViewById(2131296417)).setOnClickListener(new ActivityClickListener(this, 5));
        View v1 = signupView;
        if (v1 == null) { Checks.throwUninitialized("signupView"); throw null; }
        View v2 = waitingMasterView;
        if (v2 == null) { Checks.throwUninitialized("waitingMasterView"); throw null; }
        View v3 = acceptMasterView;
        if (v3 == null) { Checks.throwUninitialized("acceptMasterView"); throw null; }
        View v4 = bridgeView;
        if (v4 == null) { Checks.throwUninitialized("bridgeView"); throw null; }
        // stateViews lists the four state panels in the order sign-up, waiting, accept, bridge.
        stateViews = ListFactory.listOf(new View[] { v1, v2, v3, v4 });
        // Passing null hides any result message and unlocks input before the sign-up panel is
        // shown.
        showSignupResult(null);
        View initialView = signupView;
        if (initialView == null) { Checks.throwUninitialized("signupView"); throw null; }
        showOnly$app(initialView);
    }

    @Override
    public final void onPause() {
        isFinishing();
        super.onPause();
        // Cleanup happens only when the screen is actually finishing, not on every pause. The
        // socket is closed and dropped, and the keep-alive timer is cancelled. If a bridge was
        // active, restoreBluetoothSession is posted to the main looper. The delay is 400 ms when
        // the session reports it can send, and 0 ms otherwise.
        if (isFinishing()) {
            SocketConnection current = connection;
            if (current != null) { current.close(); }
            connection = null;
            Timer timer = keepAliveTimer;
            if (timer != null) { timer.cancel(); }
            keepAliveTimer = null;
            if (bridgeActive) {
                boolean sessionActive = SessionState.instance.canSend();
                Handler handler = new Handler(Looper.getMainLooper());
                long delay = sessionActive ? 400L : 0L;
                handler.postDelayed(new DelayedTask(6, RemoteDeviceSlaveActivity::restoreBluetoothSession), delay);
            }
        }
    }

    @Override
    public final void onLine(String raw) {
        // Each line is decoded as a handshake message and dispatched on its type. Types other than
        // the three handled here are ignored.
        raw.getClass();
        try {
            Json json = JsonInstances.json;
            json.getClass();
            BridgeHandshakeMessage msg = (BridgeHandshakeMessage) json.decodeFromString((KSerializer) BridgeHandshakeMessage.Companion.serializer(), raw);
            String type = msg.type;
            boolean isSignupResp = Checks.areEqual(type, "signUpResponse");
            if (isSignupResp) {
                String text = msg.code;
                runOnUiThread(new ActionRunnableApp(24, text, this));
            } else if (Checks.areEqual(type, "bridgeRequest")) {
                String requester = msg.name;
                // A missing name is shown as "-" rather than null.
                bridgeRequester = requester == null ? "-" : requester;
                runOnUiThread(new SlaveActivityTask(this, 3));
            } else if (Checks.areEqual(type, "bridgeCancelRequest")) {
                signupName = "";
                runOnUiThread(new SlaveActivityTask(this, 4));
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public final void onConnected() {
        SocketConnection current = connection;
        // Starts reading the relay's answers before the sign-up request is sent.
        if (current != null) { current.open(); }
        // The request carries the user's chosen name. Its other two text fields are null.
        BridgeHandshakeMessage msg = new BridgeHandshakeMessage(4, "signUpRequest", (String) null, (String) null, signupName);
        sendMessage(msg);
    }

    /**
     * Clears bridgeActive and drops the connection reference without closing the connection. It
     * then links the Bluetooth manager and the session to each other through weak references and
     * cancels the keep-alive timer. The session is re-initialised only after both links are set,
     * and then UI task 6 is posted.
     */
    public final void resetBridgeState() {
        boolean isActive = false;
        bridgeActive = isActive;
        connection = null;
        BleGattManager manager = BleGattManager.instance;
        BleSession s = SessionState.instance;
        WeakReference<BleSession> ref1 = new WeakReference(s);
        manager.getClass();
        BleGattManager.deviceRef = ref1;
        Timer timer = keepAliveTimer;
        if (timer != null) { timer.cancel(); }
        keepAliveTimer = null;
        s.transportRef = new WeakReference(manager);
        s.initSession();
        runOnUiThread(new SlaveActivityTask(this, 6));
    }

    /**
     * The message is serialised to JSON and sent as text. It is silently dropped when no
     * connection exists.
     */
    public final void sendMessage(BridgeHandshakeMessage msg) {
        Json json = JsonInstances.json;
        json.getClass();
        String encoded = json.encodeToString((KSerializer) BridgeHandshakeMessage.Companion.serializer(), msg);
        SocketConnection current = connection;
        if (current != null) {
            current.sendText(encoded);
        }
    }

    /**
     * A non-null message shows the result panel (visibility 0 is VISIBLE), puts the text in it,
     * and locks the name field and the sign-up button. Null hides the panel (8 is GONE) and
     * unlocks both. The flag is written before updateSignupButtonState because that method reads
     * it.
     */
    public final void showSignupResult(String msg) {
        boolean inputAllowed = false;
        View resultView;
        if (msg != null) {
            resultView = signupViewResultView;
            if (resultView == null) { Checks.throwUninitialized("signupViewResultView"); throw null; }
            resultView.setVisibility(0);
            TextView resultText = signupViewResultMessage;
            if (resultText == null) { Checks.throwUninitialized("signupViewResultMessage"); throw null; }
            resultText.setText(msg);
            inputAllowed = false;
            signupInputAllowed = inputAllowed;
            updateSignupButtonState();
            EditText nameEdit = signupNameEdit;
            if (nameEdit == null) { Checks.throwUninitialized("signupNameEdit"); throw null; }
            nameEdit.setEnabled(false);
            return;
        }
        resultView = signupViewResultView;
        if (resultView == null) { Checks.throwUninitialized("signupViewResultView"); throw null; }
        resultView.setVisibility(8);
        inputAllowed = true;
        signupInputAllowed = inputAllowed;
        updateSignupButtonState();
        EditText nameEdit = signupNameEdit;
        if (nameEdit == null) { Checks.throwUninitialized("signupNameEdit"); throw null; }
        nameEdit.setEnabled(true);
    }

    /**
     * DelayedTask 6, after a finishing screen closed its bridge: Bluetooth goes back to the local
     * session (manager and session point at each other again) and the session is re-initialised,
     * as resetBridgeState does while the screen is alive.
     */
    public static Object restoreBluetoothSession() {
        BleGattManager manager = BleGattManager.instance;
        BleSession s = SessionState.instance;
        BleGattManager.deviceRef = new WeakReference(s);
        s.transportRef = new WeakReference(manager);
        s.initSession();
        // Returns Kotlin's Unit, the value a Kotlin function with no result gives, so the method
        // fits where DelayedTask expects such a function.
        return kotlin.Unit.INSTANCE;
    }
}
