/*
 * Sets up the screen for extracting a configuration package. The description defaults to a short
 * timestamp of when the screen was created, and the selectable candidates are decoded from a JSON
 * intent extra. Every listener callback here has an empty body. Reading is sequential: readNext
 * removes one menu path from the front of toRead per call and reads it through the session state,
 * and once toRead is empty it posts a UI action instead.
 */
package se.dorrizo;


import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.ActionClickListener2;
import unnamed.SessionState;
import unnamed.AppUtils;
import unnamed.AppUtils2;
import unnamed.BaseSignalActivity;
import unnamed.ConfigBlock;
import unnamed.ConfigPackage;
import unnamed.SysInfo;
import unnamed.LogInfo;
import unnamed.DeviceSession;
import unnamed.DeviceStatus;
import unnamed.DividerDecoration;
import kotlin.collections.EmptyList;
import unnamed.ItemAdapter;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import unnamed.JsonInstances;
import kotlinx.serialization.KSerializer;
import unnamed.SystemOutStatus;
import unnamed.NodeInfo;
import unnamed.MultiActionFunction;
import unnamed.PacketUpdate;
import unnamed.ReadCallbackApp;
import unnamed.SelectableItem;
import unnamed.ControllerEvent;
import unnamed.EventListener;
import unnamed.SettingsCallback;
import unnamed.StatusReport;
import unnamed.UiTaskRunner;
import unnamed.DispatchRunnable2App;

public final class ConfigurationExtractActivity extends BaseSignalActivity implements EventListener {

    public static final int NONE;
    public Button extractButton;
    public EditText packageDescription;
    public ItemAdapter viewAdapter;
    public FiniteProgressViewInverted progressView;
    public ConfigPackage configPackage;
    /**
     * Set once when the activity object is created, so both timestamp fallbacks in onCreate show
     * the same moment.
     */
    public final Date createdDate = new Date();
    /**
     * Keeps "elevator" unless the "productDesc" extra supplies a value.
     */
    public String productDesc = "elevator";
    public ArrayList toRead;
    public int readCount;
    public ArrayList extracted;

    /**
     * The listener callbacks from here down to onDisconnected have empty bodies, so events that
     * reach this screen through the listener change nothing.
     */
    @Override
    public final void onStatus(String status) {

    }

    @Override
    public final void onEvent(ControllerEvent event) {
    }

    @Override
    public final void onValue(int key, short value) {
    }

    @Override
    public final void onMessage(List message) {
    }

    @Override
    public final void onResponse(DeviceSession entry, SysInfo response) {
    }

    @Override
    public final void onConnected(SystemOutStatus data) {
    }

    @Override
    public final void onStatusReport(StatusReport report) {
    }

    @Override
    public final void onPacketReceived(byte pri, List data, short last) {
    }

    @Override
    public final void onPacketUpdate(PacketUpdate update) {
    }

    @Override
    public final void onDataReceived(byte pri, List data) {
    }

    @Override
    public final void onNotify(byte pri, List data) {
    }

    @Override
    public final void onDeviceFound(DeviceSession entry, LogInfo deviceInfo) {
    }

    @Override
    public final void onEntryAdded(int index, DeviceSession entry) {
    }

    @Override
    public final void onEntryReady(DeviceSession entry, ConfigBlock configBlock) {
    }

    @Override
    public final void onEntryRead(DeviceSession entry, DeviceStatus status) {
    }

    @Override
    public final void onDisconnected() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_package_extract);
        this.setupToolbar();
        View footer = this.findViewById(R.id.footer);
        // Insets are applied only when the layout contains a footer view.
        if (footer != null) {
            AppUtils.applyWindowInsets(footer);
        }

        Toolbar toolbar = this.toolbar;
        if (toolbar != null) {
            toolbar.setNavigationIcon(2131165402);
        }

        this.setTitle("EXTRACT CONFIGURATION");
        InfoView infoView = (InfoView) this.findViewById(R.id.infoView);
        String info = "Enter a description of the configuration and select which files to include.";
        infoView.setInfo(info);
        this.progressView = (FiniteProgressViewInverted) this.findViewById(R.id.extractProgress);
        // Hidden until reading begins.
        this.progressView.hide();

        this.extractButton = (Button) this.findViewById(R.id.extractButton);
        this.extractButton.setOnClickListener(new ActionClickListener2(2, this));

        String product = this.getIntent().getStringExtra("productDesc");
        if (product != null) {
            this.productDesc = product;
        }

        this.packageDescription = (EditText) this.findViewById(R.id.packageDescription);
        String description = this.getIntent().getStringExtra("configPackageDescription");
        // An absent description extra and an empty one both fall back to the creation timestamp;
        // any other text is used as given.
        if (description != null) {
            String text;
            if (description.length() == 0) {
                text = AppUtils2.formatShortTimestamp(this.createdDate);
            } else {
                text = description;
            }

            this.packageDescription.setText(text);
        } else {
            this.packageDescription.setText(AppUtils2.formatShortTimestamp(this.createdDate));
        }

        String candidatesJson = this.getIntent().getStringExtra("extractCandidates");
        // Starts as the empty list. It stays in place when the extra is missing or fails to
        // decode, so the screen opens with no rows instead of failing.
        Object candidates = EmptyList.INSTANCE;
        if (candidatesJson != null) {
            try {
                KSerializer serializer = SelectableItem.Companion.serializer();
                candidates = JsonInstances.json.decodeFromString(BuiltinSerializersKt.ListSerializer(serializer), candidatesJson);
            } catch (Exception e) {
            }
        }

        List items = (List) candidates;
        this.viewAdapter = new ItemAdapter(items, new MultiActionFunction(3), new ReadCallbackApp(5, this), null);
        RecyclerView rv = (RecyclerView) this.findViewById(R.id.recyclerView);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        rv.setAdapter(this.viewAdapter);
        rv.addItemDecoration(new DividerDecoration(rv.getContext()));
        AppUtils.applyPaddingInsets(rv);
    }

    /**
     * Each call uses up exactly one queued menu path. It posts a UI task for that path and asks
     * the session state to read it, with a callback built from this activity and the path; toRead
     * must already be set. When the queue is empty, the sequence ends with a UI action, so with
     * two paths it is the third call that posts it.
     */
    public final void readNext() {
        if (!this.toRead.isEmpty()) {
            NodeInfo menuPath = (NodeInfo) this.toRead.remove(0);
            this.runOnUiThread(new UiTaskRunner(14, this, menuPath));
            SessionState.INSTANCE.readFile(menuPath, true, false, new SettingsCallback(this, menuPath, 1));
        } else {
            this.runOnUiThread(new DispatchRunnable2App(17, this));
        }
    }

    static {
        NONE = 0;
    }
}
