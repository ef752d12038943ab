/*
 * Start screen for a standalone emergency phone made of a main unit and an optional voice unit. It
 * becomes the SessionState callback in onResume and gives that up in onDestroy, and it moves
 * session events onto the UI thread through UiTaskRunner and ActivityRunnable tasks. onNotify
 * turns call-status bytes into a status message on the main unit view. Once the main unit appears,
 * either on resume or when an entry with address -12288 is added, periodic updates start and
 * ensureLoggedIn runs. Taps on the unit views open node screens, and the settings tap launches the
 * settings list for a result.
 */
package se.dorrizo.etsstandalone;

import se.dorrizo.R;
import unnamed.SystemOutStatus;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.List;
import java.util.Timer;

import se.dorrizo.FunctionalityListView;
import se.dorrizo.NodeActivity;

import unnamed.ActivityRunnable;
import unnamed.SessionState;
import unnamed.BaseSignalActivity;
import unnamed.AppUtils;
import unnamed.ByteValue;
import unnamed.CallInfo;
import unnamed.ConfigBlock;
import unnamed.DeviceSession;
import unnamed.CustInfoReceiver;
import unnamed.SysInfo;
import unnamed.LogInfo;
import unnamed.DeviceStatus;
import unnamed.ListItem;
import unnamed.IteratorUtils;
import kotlin.jvm.internal.Intrinsics;
import unnamed.JsonInstances;
import kotlinx.serialization.json.Json;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.NodeSelection;
import unnamed.PacketUpdate;
import java.util.Collections;
import unnamed.RemoteUserAction;
import unnamed.ResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import unnamed.ControllerEvent;
import unnamed.EventListener;
import unnamed.SettingsCallback;
import unnamed.StartActionListener;
import unnamed.StatusMessage;
import unnamed.StatusReport;
import unnamed.UiTaskRunner;
import unnamed.TransportType;
import unnamed.Worker;
import unnamed.SettingsCatalog;
import unnamed.WidgetModel;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class ETSStandaloneStartActivity extends BaseSignalActivity implements EventListener, StartActionListener {

    public static final int DEFAULT_CODE = 0;

    public TextView subtitleTextView;

    public ETSStandaloneVoiceUnitView voiceUnitView;

    public Timer refreshTimer;

    public View messageView;

    public ETSStandaloneMainUnitView mainUnitView;

    public TextView titleTextView;

    /**
     * null means the login check has not run. 1 means the user was logged in and settings were
     * requested. 1000 means the login message was shown. Any non-null value makes ensureLoggedIn
     * return at once.
     */
    public Integer loginCheckState;

    public NodeSelection nodeSelection;

    public ETSStandaloneConnectorView connectorView;

    /**
     * Registered in onCreate for the "kBroadcastCustInfoFileChanged" local broadcast and
     * unregistered in onDestroy.
     */
    public final CustInfoReceiver infoReceiver;

    public final ActivityResultLauncher settingsLauncher;

    
    public ETSStandaloneStartActivity() {
        this.nodeSelection = NodeSelection.NO_NODE;
        ActivityResultContracts.StartActivityForResult launcher = new ActivityResultContracts.StartActivityForResult();
        ResultCallback callback = new ResultCallback(8, this);
        // registerForActivityResult must run before the activity reaches STARTED, which is why it
        // is called in the constructor and not on click.
        this.settingsLauncher = this.registerForActivityResult(launcher, callback);
        this.infoReceiver = new CustInfoReceiver(1);
    }
    
    @Override public final void onDataReceived(byte table, List data) {
        data.getClass();
    }

    @Override public void onNotify(byte address, List data) {
        data.getClass();
        // Only address 0 with at least 14 bytes is decoded; shorter lists or other addresses are
        // ignored, so CallInfo never sees a short list.
        if ((address & 255) != 0 || ((Collection<?>) data).size() < 14) {
            return;
        }
        ETSStandaloneMainUnitView mainUnitView = this.mainUnitView;
        StatusMessage statusMessage;
        // mainUnitView is null only before onCreate has run; the Kotlin intrinsic then throws, and
        // throw null is never reached.
        if (mainUnitView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainUnitView");
            throw null;
        }
        CallInfo info = new CallInfo(data);
        byte kind = info.callType;
        String caller = info.callerNumber;
        // Call types come first: an ongoing call type 2 to 5 hides any SIM or network problem, so
        // kind 5 with no SIM still shows the incoming-call text. SIM, init and network checks
        // apply only when no such call is active.
        if (kind == 2) {
            statusMessage = new StatusMessage(IteratorUtils.concat("Alarm call to ", caller, " is ongoing."), null);
        } else if (kind == 5) {
            statusMessage = new StatusMessage(IteratorUtils.concat("An incoming call from ", caller, " is ongoing."), null);
        } else if (kind == 4) {
            statusMessage = new StatusMessage(IteratorUtils.concat("An automatic test call to ", caller, " is ongoing."), null);
        } else if (kind == 3) {
            statusMessage = new StatusMessage(IteratorUtils.concat("A manual test call to ", caller, " is ongoing."), null);
        } else if (info.simState == 2) {
            statusMessage = new StatusMessage("No SIM card detected.", null);
        } else if (info.simInitState == 0) {
            statusMessage = new StatusMessage("The SIM card is being initialized.", null);
        } else if (info.networkState == 3) {
            statusMessage = new StatusMessage("The emergency phone is not connected to the mobile network.", null);
        } else {
            byte signalStrength = info.signalStrength;
            // Strengths 1 to 4 count as known; any other value, for example 0, uses the "not
            // known" text but still passes the raw byte on.
            if (signalStrength == 1 || signalStrength == 2 || signalStrength == 3 || signalStrength == 4) {
                statusMessage = new StatusMessage("The emergency phone is connected to the mobile network.", new ByteValue(signalStrength));
            } else {
                statusMessage = new StatusMessage("The emergency phone is connected to the mobile network but the signal strength is not known.", new ByteValue(signalStrength));
            }
        }
        mainUnitView.showStatus(statusMessage);
    }

    @Override public final void onEntryReady(DeviceSession unit, ConfigBlock config) {
        config.getClass();
        // The unit view update needs the UI thread, and this callback may come from the session's
        // thread.
        this.runOnUiThread(new UiTaskRunner(23, unit, this));
    }

    @Override public void onTabSelected(int index) {
        SessionState appState = SessionState.INSTANCE;
        DeviceSession unit = appState.findPrimaryEntry();
        if (unit != null) {
            // Sends packet type 242 with a single zero byte to the primary unit; nothing is sent
            // if there is no primary unit yet.
            unit.sendPacket((byte)242, Collections.singletonList(new ByteValue((byte)0)));
        }
    }

    @Override public final void onPacketReceived(byte kind, List data, short unitNo) {
        data.getClass();
    }

    @Override public final void onValue(int address, short value) {
        // -12288 is the same value the session-address checks below test for; as an unsigned
        // 16-bit number it is 53248, the cpuUnitNo used for the main unit.
        if (value == -12288) {
            this.finish();
            return;
        }
        this.runOnUiThread(new ActivityRunnable(this, 0));
    }

    @Override public final void onMessage(List data) {
        data.getClass();
    }

    @Override public final void onResponse(DeviceSession unit, SysInfo data) {
        data.getClass();
        this.runOnUiThread(new UiTaskRunner(23, unit, this));
        // ActivityRunnable 1 runs only when the main unit, at address -12288, responds; responses
        // from other units only refresh their own view.
        if (unit.sessionAddress == -12288) {
            this.runOnUiThread(new ActivityRunnable(this, 1));
        }
    }

    @Override public final void onDeviceFound(DeviceSession unit, LogInfo info) {
        info.getClass();
        this.runOnUiThread(new UiTaskRunner(23, unit, this));
        this.runOnUiThread(new ActivityRunnable(this, 0));
    }

    /**
     * Runs at most once per activity instance: both branches set loginCheckState, and the first
     * check returns early after that.
     */
    public final void ensureLoggedIn() {
        if (this.loginCheckState != null) {
            return;
        }
        if (AppUtils.isAuthenticated()) {
            this.loginCheckState = 1;
            this.requestSettings();
            return;
        }

        this.loginCheckState = 1000;
        ETSStandaloneMainUnitView mainUnitView = this.mainUnitView;
        if (mainUnitView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainUnitView");
            throw null;
        }
        // The message goes through showMessage, which posts to the main thread, so this branch
        // also works when reached from a session callback.
        mainUnitView.showMessage("To manage settings for the emergency phone you need to be logged in. Please return to the start page and log in.");
    }

    /**
     * Opens the file at the alarm-setup schema path on the primary unit and leaves the result to
     * SettingsCallback together with the model. If no primary unit is known, nothing is requested.
     */
    public final void requestSettings() {
        SessionState appState = SessionState.INSTANCE;
        DeviceSession unit = appState.findPrimaryEntry();
        if (unit == null) {
            return;
        }
        WidgetModel model = new WidgetModel(SettingsCatalog.alarmSetup);
        SettingsCallback callback = new SettingsCallback(this, model, 2);
        unit.openFile(model.schema.path.path, true, true, callback);
    }

    /** Lets the settings-changed receiver reach this screen (held weakly). */
    public final void setupInfoReceiver() {
        this.infoReceiver.activityRef = new java.lang.ref.WeakReference<>(this);
    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_ets_standalone_start);
        // The weak reference is set before registration, so a broadcast that arrives right after
        // registering can already reach this activity.
        this.setupInfoReceiver();
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
        Json json = JsonInstances.json;
        IntentFilter filter = new IntentFilter("kBroadcastCustInfoFileChanged");
        manager.registerReceiver(this.infoReceiver, filter);

        View mainView = this.findViewById(R.id.mainUnitView);
        mainView.getClass();
        // Each getClass() throws if the layout lacks the id; the casts assume the layout declares
        // these custom view types.
        this.mainUnitView = (ETSStandaloneMainUnitView)mainView;

        View connectView = this.findViewById(R.id.connectorView);
        connectView.getClass();
        this.connectorView = (ETSStandaloneConnectorView)connectView;

        View voiceView = this.findViewById(R.id.voiceUnitView);
        voiceView.getClass();
        this.voiceUnitView = (ETSStandaloneVoiceUnitView)voiceView;

        View messageViewRef = this.findViewById(R.id.viewEmptyMessage);
        messageViewRef.getClass();
        this.messageView = messageViewRef;

        View titleView = this.findViewById(R.id.titleTextView);
        titleView.getClass();
        this.titleTextView = (TextView)titleView;

        View subtitleRef = this.findViewById(R.id.subtitleTextView);
        subtitleRef.getClass();
        this.subtitleTextView = (TextView)subtitleRef;

        ETSStandaloneMainUnitView mainUnitViewRef = this.mainUnitView;
        if (mainUnitViewRef == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainUnitView");
            throw null;
        }
        mainUnitViewRef.setListener(new WeakReference<>(this));
        ETSStandaloneMainUnitView mainUnitVR = this.mainUnitView;
        if (mainUnitVR == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainUnitView");
            throw null;
        }
        // 8 is View.GONE. Both unit views and the empty message start gone and fully transparent;
        // onCreate itself never shows them.
        mainUnitVR.setVisibility(8);
        ETSStandaloneMainUnitView mainUnitV2 = this.mainUnitView;
        if (mainUnitV2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainUnitView");
            throw null;
        }
        mainUnitV2.setAlpha(0.0f);

        ETSStandaloneVoiceUnitView voiceUnitViewRef = this.voiceUnitView;
        if (voiceUnitViewRef == null) {
            Intrinsics.throwUninitializedPropertyAccessException("voiceUnitView");
            throw null;
        }
        voiceUnitViewRef.setListener(new WeakReference<>(this));
        ETSStandaloneVoiceUnitView voiceU = this.voiceUnitView;
        if (voiceU == null) {
            Intrinsics.throwUninitializedPropertyAccessException("voiceUnitView");
            throw null;
        }
        voiceU.setVisibility(8);
        ETSStandaloneVoiceUnitView voiceUnitV2 = this.voiceUnitView;
        if (voiceUnitV2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("voiceUnitView");
            throw null;
        }
        voiceUnitV2.setAlpha(0.0f);

        View emptyMsgRef = this.messageView;
        if (emptyMsgRef == null) {
            Intrinsics.throwUninitializedPropertyAccessException("messageView");
            throw null;
        }
        emptyMsgRef.setVisibility(8);
        View emptyMsg2 = this.messageView;
        if (emptyMsg2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("messageView");
            throw null;
        }
        emptyMsg2.setAlpha(0.0f);

        TransportType transportType = null;
        // transportType stays null when there is no worker reference or the worker has already
        // been collected, and null counts as not Bluetooth.
        Reference appStateRef = SessionState.INSTANCE.transportRef;
        if (appStateRef != null) {
            Worker result = (Worker)appStateRef.get();
            if (result != null) {
                transportType = result.getType();
            }
        }
        boolean isBtTransport = transportType == TransportType.BT;
        FunctionalityListView funcListView = (FunctionalityListView)this.findViewById(R.id.functionListView);
        funcListView.getClass();
        AppUtils.applyWindowInsets(funcListView);
        // 0 is View.VISIBLE. The "REMOTE USER" entry exists only over a Bluetooth transport;
        // otherwise the whole list is hidden.
        if (isBtTransport) {
            funcListView.setVisibility(0);
            RemoteUserAction action = new RemoteUserAction(this, 3);
            ListItem tmpItem = new ListItem("REMOTE USER", true, action);
            funcListView.setFunctionality(Collections.singletonList(tmpItem));
        } else {
            funcListView.setVisibility(8);
        }

        View roleViewRef = this.findViewById(R.id.rolesStaticView);
        // Both role views use the same Bluetooth test, so they are shown or hidden together with
        // the function list.
        int roleVisibility = isBtTransport ? 0 : 8;
        roleViewRef.setVisibility(roleVisibility);

        View noRolesViewRef = this.findViewById(R.id.norolesStaticView);
        int noRolesVisibility = isBtTransport ? 0 : 8;
        noRolesViewRef.setVisibility(noRolesVisibility);
    }

    @Override public final void onDestroy() {
        // Teardown is the reverse of setup: the receiver is unregistered, periodic updates stop,
        // and the session callback is cleared, so no event reaches a destroyed screen.
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.infoReceiver);
        this.setPeriodicUpdates(false);
        SessionState.INSTANCE.setCallback(null);
    }

    @Override public final void onResume() {
        super.onResume();
        SessionState appState = SessionState.INSTANCE;
        // The callback is set before any other step here, so events fired while the views are
        // being bound already arrive at this screen.
        appState.setCallback(this);
        this.runOnUiThread(new ActivityRunnable(this, 0));
        this.runOnUiThread(new ActivityRunnable(this, 1));
        DeviceSession mainUnit = appState.findPrimaryEntry();
        if (mainUnit != null) {
            ETSStandaloneMainUnitView mainUnitView = this.mainUnitView;
            if (mainUnitView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mainUnitView");
                throw null;
            }
            // Binding, periodic updates and the login check all need a primary unit; without one
            // they wait for onEntryAdded.
            mainUnitView.bindUnit(mainUnit);
            this.setPeriodicUpdates(true);
            this.ensureLoggedIn();
        }
        // The voice unit is looked up by the name "DIEV" and is optional; if it is missing, its
        // view stays unbound.
        DeviceSession voiceUnit = appState.findEntryByName("DIEV");
        if (voiceUnit != null) {
            ETSStandaloneVoiceUnitView voiceUnitView = this.voiceUnitView;
            if (voiceUnitView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("voiceUnitView");
                throw null;
            }
            voiceUnitView.bindUnit(voiceUnit);
        }
    }

    /**
     * Connection, status and controller events have no effect on this screen.
     */
    @Override public final void onDisconnected() {
    }

    @Override public final void onStatus(String message) {
    }

    @Override public final void onConnected(SystemOutStatus status) {
    }

    @Override public final void onStatusReport(StatusReport report) {
    }

    @Override public final void onEntryAdded(int index, DeviceSession unit) {
        this.runOnUiThread(new ActivityRunnable(this, 0));
        // An entry added at address -12288 takes the same main-unit path as onResume.
        // ensureLoggedIn's state stops a second login check when both paths run.
        if (unit.sessionAddress == -12288) {
            this.setPeriodicUpdates(true);
            this.ensureLoggedIn();
        }
    }

    @Override public final void onEntryRead(DeviceSession unit, DeviceStatus status) {
        status.getClass();
        // Reading an entry's status refreshes that unit's view on the UI thread, the same way
        // onEntryReady and onResponse do.
        this.runOnUiThread(new UiTaskRunner(23, unit, this));
    }

    @Override public final void onEvent(ControllerEvent event) {
    }

    @Override public final void onPacketUpdate(PacketUpdate update) {
    }

    @Override public final void onSettingsClicked(boolean v) {
        // When the user is not logged in, the tap is ignored without any message.
        boolean isAuthed = AppUtils.isAuthenticated();
        if (!isAuthed) {
            return;
        }

        Intent serial = new Intent(this, ETSStandaloneSettingsListActivity.class);
        this.settingsLauncher.launch(serial);
    }

    @Override public final void onNodeClicked(boolean v) {
        // true opens the ETS node screen for the main unit; false opens the generic node screen
        // for the "DIEV" voice unit, and does nothing if that unit is absent.
        if (v) {
            Intent intent2 = new Intent(this, ETSStandaloneNodeActivity.class);
            String title1 = "MAIN UNIT";
            // 53248 is the fixed unsigned form of address -12288 (-12288 & 0xFFFF); the voice
            // unit's number is worked out from its session address in the same way.
            int code1 = 53248;

            intent2.putExtra("cpuUnitNo", code1);
            intent2.putExtra("overrideTitle", title1);
            this.startActivity(intent2);
            return;
        } else {
            SessionState repo = SessionState.INSTANCE;
            DeviceSession voice = repo.findEntryByName("DIEV");
            if (voice == null) {
                return;
            } else {
                Intent intent1 = new Intent(this, NodeActivity.class);
                String title2 = "VOICE UNIT";
                int address2 = voice.sessionAddress & 65535;

                intent1.putExtra("cpuUnitNo", address2);
                intent1.putExtra("overrideTitle", title2);
                this.startActivity(intent1);
            }
        }
    }
}
