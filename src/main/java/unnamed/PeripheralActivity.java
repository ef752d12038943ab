/*
 * Base screen for a peripheral's settings. It resolves a shared view model, reads a settings
 * provider from the launching intent and registers itself as the session callback on each resume.
 * On destroy it resets the device sessions named by the hosted fragment's settings. Several
 * callbacks only check their arguments for null; onNotify forwards payloads to the overridable
 * onPayloadReceived hook, and onValue posts a runnable to the UI thread when a listed session is
 * missing.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import java.io.Serializable;
import java.util.List;

import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.internal.Reflection;

import se.dorrizo.PeripheralInfoView;

public abstract class PeripheralActivity extends BaseSignalActivity implements EventListener {
    public final ViewModelLazy viewModel;
    public SettingsFragment fragmentHost;

    public PeripheralActivity() {
        ViewModelProducer factoryProducer = new ViewModelProducer(this, 0);
        // ViewModelLazy takes the store, factory and extras producers in that order: producer 1
        // supplies the store, 0 the factory and 2 the extras. The model is created on the first
        // getViewModel call.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SettingsBase.class), new ViewModelProducer(this, 1), factoryProducer, new ViewModelProducer(this, 2));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131492934);
        setupToolbar();
        SettingsBase viewModel = getViewModel();
        Intent intent = getIntent();
        intent.getClass();
        // From API 33 the extra is read through IntentExtras; older versions cast the result of
        // getSerializableExtra. When the extra is missing, the instanceof check below leaves
        // settings null.
        Serializable staticSettingsExtra = Build.VERSION.SDK_INT >= 33 ? IntentExtras.getStaticSettingsExtra(intent) : (StaticSettingsProvider) intent.getSerializableExtra("staticSettingsDataProvider");
        viewModel.settings = staticSettingsExtra instanceof StaticSettingsProvider ? (StaticSettingsProvider) staticSettingsExtra : null;
        PeripheralInfoView infoView = (PeripheralInfoView) findViewById(2131297026);
        if (infoView != null) {
            // The info view is hidden (GONE) when settings came with the intent and shown
            // otherwise.
            infoView.setVisibility(getViewModel().settings != null ? 8 : 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SessionState.instance.setCallback(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.fragmentHost != null) {
            List<ColumnType> _sessions = this.fragmentHost.settings;
            if (_sessions != null) {
                // Each column names a session through its type's hsop. A session that SessionState
                // finds has its file and transfer states set back to Idle, and its file listener,
                // write callback and write request cleared.
                for (ColumnType session : _sessions) {
                    String identifier = session.getType().hsop;
                    DeviceSession deviceSession = SessionState.instance.findEntryByName(session.getType().hsop);
                    if (deviceSession != null) {
                        deviceSession.fileListener = null;
                        deviceSession.fileState = NodeStatus.Idle;
                        deviceSession.writeCallback = null;
                        deviceSession.writeRequest = null;
                        deviceSession.transferState = NodeStatus.Idle;
                    }
                }
            }
        }
    }

    @Override
    public void onValue(int i, short s) {
        if (this.fragmentHost != null) {
            List<ColumnType> _sessions = this.fragmentHost.settings;
            if (_sessions != null && !_sessions.isEmpty()) {
                int missingCount = 0;
                // Counts listed sessions that SessionState cannot find by name. The negative check
                // guards against int overflow of the count.
                for (ColumnType session : _sessions) {
                    if (SessionState.instance.findEntryByName(session.getType().hsop) == null) {
                        missingCount++;
                        if (missingCount < 0) {
                            throw new ArithmeticException("Count overflow has happened.");
                        }
                    }
                }
                // A single missing session is enough to post the runnable once on the UI thread.
                if (missingCount > 0) {
                    runOnUiThread(new DispatchRunnable2App(15, this));
                }
            }
        }
    }

    @Override
    public void onDeviceFound(DeviceSession deviceSession, LogInfo deviceInfo) {
        deviceInfo.getClass();
    }

    @Override
    public void onPacketReceived(byte b, List list, short s) {
        list.getClass();
    }

    @Override
    public void onMessage(List list) {
        list.getClass();
    }

    @Override
    public final void onStatus(String str) {
    }

    @Override
    public final void onDataReceived(byte b, List list) {
        list.getClass();
    }

    @Override
    public final void onNotify(byte b, List list) {
        list.getClass();
        // Because onNotify is final, subclasses see these payloads only through onPayloadReceived.
        onPayloadReceived(list);
    }

    /** A reply of the emergency phone (command 0xF2, its code first) for the page shown; PacketParameterSetupActivity takes it. */
    public void onPayloadReceived(List payload) {
    }

    @Override
    public final void onConnected(SystemOutStatus controllerStatus) {
    }

    @Override
    public final void onResponse(DeviceSession deviceSession, SysInfo customData) {
        customData.getClass();
    }

    @Override
    public final void onEntryRead(DeviceSession deviceSession, DeviceStatus deviceStatus) {
        deviceStatus.getClass();
    }

    @Override
    public final void onEntryReady(DeviceSession deviceSession, ConfigBlock configBlock) {
        configBlock.getClass();
    }

    @Override
    public final void onStatusReport(StatusReport statusReport) {
    }

    @Override
    public final void onEvent(ControllerEvent connectionStatus) {
    }

    @Override
    public final void onPacketUpdate(PacketUpdate ciConInfoMessage) {
    }

    @Override
    public final void onSessionReset() {
    }

    @Override
    public final void onEntryAdded(int i, DeviceSession deviceSession) {
    }

    public SettingsBase getViewModel() {
        // The first call creates or fetches the SettingsBase through the producers set up in the
        // constructor.
        return (SettingsBase) this.viewModel.getValue();
    }
}
