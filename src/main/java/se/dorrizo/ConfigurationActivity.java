/*
 * Lists the configuration packages stored on this phone and offers an EXTRACT action for the
 * connected device. On resume it checks the session's model: "DIEM" shows the emergency-phone
 * packages and text, and any other model shows the elevator ones. EXTRACT gathers the settings
 * nodes to read, encodes them as JSON and opens ConfigurationExtractActivity through the result
 * launcher. Picking a package opens ConfigurationApplyActivity instead. The info view and the list
 * view call back into this activity through weak references.
 */
package se.dorrizo;

import unnamed.SettingsCatalog;


import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ActivityHost2;
import unnamed.AppConfig;
import unnamed.SessionState;
import unnamed.ConfigData;
import unnamed.ConfigListener;
import unnamed.ConfigBlock;
import unnamed.ConfigPackage;
import unnamed.InfoListener;
import unnamed.LogInfo;
import unnamed.DeviceSession;
import unnamed.DeviceStatus;
import unnamed.DisplayMode;
import unnamed.ElevatorConfigKt;
import kotlinx.serialization.json.Json;
import unnamed.JsonInstances;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import unnamed.CollectionUtils;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.NodeInfo;
import unnamed.PacketUpdate;
import kotlin.collections.CollectionsKt;
import unnamed.ResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import unnamed.SelectableItem;
import unnamed.ControllerEvent;
import unnamed.EventListener;
import unnamed.SystemOutStatus;
import unnamed.StatusReport;
import unnamed.SysInfo;
import unnamed.SettingsCatalog;

public final class ConfigurationActivity extends ActivityHost2 implements EventListener, InfoListener, ConfigListener {
    public static final int STABLE;
    public ConfigPackageListView listView;
    public FiniteProgressViewInverted progressView;
    public InfoView infoView;
    /**
     * Registered during construction, because an ActivityResultLauncher must be registered before
     * the activity is started; its result goes to ResultCallback kind 2.
     */
    public final ActivityResultLauncher intentLauncher;

    static {
        STABLE = 0;
    }

    public ConfigurationActivity() {
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        this.intentLauncher = registerForActivityResult(contract, new ResultCallback(2, this));
    }

    /**
     * Finds the views, offers the single "EXTRACT" option and hides the progress view (visibility
     * 8 is View.GONE). The list gets no mode here; onResume fills it.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492895);
        setupToolbar();
        setTitle("CONFIGURATIONS");
        View findViewById = findViewById(2131296650);
        this.progressView = (FiniteProgressViewInverted) findViewById;
        View findViewById2 = findViewById(2131296767);
        InfoView infoView = (InfoView) findViewById2;
        this.infoView = infoView;
        infoView.setOptions(CollectionsKt.listOf("EXTRACT"));
        InfoView infoView2 = this.infoView;
        if (infoView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("infoView");
            throw null;
        }
        // Weak references let the views call back without holding this activity alive.
        infoView2.setListener(new WeakReference<>(this));
        View findViewById3 = findViewById(2131296811);
        ConfigPackageListView configPackageListView = (ConfigPackageListView) findViewById3;
        this.listView = configPackageListView;
        configPackageListView.setListener(new WeakReference<>(this));
        FiniteProgressViewInverted finiteProgressViewInverted = this.progressView;
        if (finiteProgressViewInverted != null) {
            finiteProgressViewInverted.setVisibility(8);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("progressView");
            throw null;
        }
    }

    @Override
    public final void onConnected(SystemOutStatus stat) {
    }

    @Override
    public final void onDeviceFound(DeviceSession deviceSession, LogInfo deviceInfo) {
    }

    @Override
    public final void onDataReceived(byte b, List list) {
    }

    @Override
    public final void onEntryAdded(int i, DeviceSession deviceSession) {
    }

    @Override
    public final void onEvent(ControllerEvent sessionEvent) {
    }

    @Override
    public final void onMessage(List list) {
    }

    @Override
    public final void onNotify(byte b, List list) {
    }

    @Override
    public final void onStatus(String text) {
    }

    @Override
    public final void onPacketUpdate(PacketUpdate update) {
    }

    @Override
    public final void onStatusReport(StatusReport statusReport) {
    }

    @Override
    public final void onEntryReady(DeviceSession deviceSession, ConfigBlock configBlock) {
    }

    @Override
    public final void onResponse(DeviceSession deviceSession, SysInfo sysInfo) {
    }

    @Override
    public final void onPacketReceived(byte b, List list, short s) {
    }

    @Override
    public final void onEntryRead(DeviceSession deviceSession, DeviceStatus deviceStatus) {
    }

    @Override
    public final void onDisconnected() {
    }

    /**
     * Runs on every return to the screen, so the list is rebuilt each time. With no session
     * nothing happens: no callback is registered and the list keeps its previous rows. A missing
     * deviceInfo gives a null model, which counts as non-"DIEM" and selects the elevator view.
     */
    @Override
    public final void onResume() {
        super.onResume();
        DeviceSession currentSession = getSession();
        if (currentSession != null) {
            SessionState.INSTANCE.setCallback(this);
            LogInfo deviceInfo = currentSession.deviceInfo;
            String productCode = deviceInfo == null ? null : deviceInfo.model;
            if (Intrinsics.areEqual(productCode, "DIEM")) {
                ConfigPackageListView configPackageListView = this.listView;
                if (configPackageListView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listView");
                    throw null;
                }
                configPackageListView.setDisplayState(DisplayMode.ETS);
                InfoView infoView = this.infoView;
                if (infoView != null) {
                    infoView.setInfo("A configuration is a package of settings files. Choose extract to read a configuration from the emergency phone and store it on device, the configuration can later be applied to other emergency phones or shared with colleauges.");
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("infoView");
                    throw null;
                }
            }
            ConfigPackageListView configPackageListView2 = this.listView;
            if (configPackageListView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("listView");
                throw null;
            }
            configPackageListView2.setDisplayState(DisplayMode.ELEVATOR);
            InfoView infoView2 = this.infoView;
            if (infoView2 != null) {
                infoView2.setInfo("A configuration is a package of settings files. Choose extract to read a configuration from the elevator and store it on device, the configuration can later be applied to other elevators or shared with colleauges.");
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("infoView");
                throw null;
            }
        }
    }

    /**
     * Any value callback that arrives while there is no primary session entry closes the screen.
     */
    @Override
    public final void onValue(int i, short s) {
        if (SessionState.INSTANCE.findPrimaryEntry() == null) {
            finish();
        }
    }

    /**
     * Builds the extract candidates for the current session. For "DIEM", every path in
     * SettingsCatalog.nodePaths is offered. For other models, each menu path of the session's
     * config block is offered when its hsop equals the first name in AppConfig.deviceNames or when
     * the session holds an entry for it, and dropped otherwise. Every candidate is passed with its
     * flag set to true and an empty second string.
     */
    @Override
    public final void onInfoAction() {
        DeviceSession entry = getSession();
        if (entry == null) {
            return;
        }
        LogInfo dev = entry.deviceInfo;
        boolean isEts = Intrinsics.areEqual(dev == null ? null : dev.model, "DIEM");
        ArrayList items = new ArrayList();
        if (isEts) {
            Iterable<NodeInfo> iterable = SettingsCatalog.nodePaths;
            Iterator iterator = iterable.iterator();
            while (iterator.hasNext()) {
                NodeInfo path = (NodeInfo) iterator.next();
                items.add(new SelectableItem(new ConfigData(path.path, "", path.address, path.hsop), true));
            }
        } else {
            List allowed = AppConfig.deviceNames;
            Iterator iterator2 = ElevatorConfigKt.getMenuPaths(entry.configBlock).iterator();
            while (iterator2.hasNext()) {
                Object next = iterator2.next();
                NodeInfo entry2 = (NodeInfo) next;
                // Only the first allowed name counts here; later names in deviceNames are never
                // matched directly.
                Object mainBlock = CollectionUtils.firstElement(allowed);
                if (Intrinsics.areEqual(entry2.hsop, mainBlock)) {
                    items.add(new SelectableItem(new ConfigData(entry2.path, "", entry2.address, entry2.hsop), true));
                } else {
                    SessionState repo = SessionState.INSTANCE;
                    if (repo.findEntryFor(entry2) != null) {
                        items.add(new SelectableItem(new ConfigData(entry2.path, "", entry2.address, entry2.hsop), true));
                    }
                }
            }
        }
        String description;
        Intent intent = new Intent(this, ConfigurationExtractActivity.class);
        Json json = JsonInstances.json;
        KSerializer serializer = BuiltinSerializersKt.ListSerializer(SelectableItem.Companion.serializer());
        // The candidate list is encoded with the shared JsonInstances.json as a list of
        // SelectableItem and sent as one string under "extractCandidates".
        String encoded = json.encodeToString(serializer, items);
        intent.putExtra("extractCandidates", encoded);
        // The model check uses getSession(), but the description comes from the primary session
        // entry. With no primary entry or no customData, the description extra is null.
        if (isEts) {
            description = "Guard-ETS Configuration";
        } else {
            DeviceSession found = SessionState.INSTANCE.findPrimaryEntry();
            String descCands = null;
            if (found != null) {
                SysInfo sys = found.customData;
                if (sys != null) {
                    descCands = sys.getDescription();
                }
            }
            description = descCands;
        }
        intent.putExtra("configPackageDescription", description);
        // "productDesc" carries the product wording, "emergency phone" or "lift", next to the
        // package description.
        String product = isEts ? "emergency phone" : "lift";
        intent.putExtra("productDesc", product);
        intentLauncher.launch(intent);
    }

    /**
     * Opens the apply screen for the chosen package, marked as connected. Unlike extract, it is
     * started without waiting for a result.
     */
    @Override
    public final void onPackageSelected(ConfigPackage pkg) {
        Intent intent = new Intent(this, ConfigurationApplyActivity.class);
        intent.putExtra("isConnected", true);
        intent.putExtra("package", pkg);
        startActivity(intent);
    }
}
