/*
 * Settings list screen that builds its items from the configuration block of the session named
 * "DIEM". It registers itself as the SessionState callback on resume. Once a session's
 * configuration is ready, it rebuilds the list, so the items follow the latest block. A single
 * "CONFIGURATIONS" entry is set on the functionality list at the top. The other listener callbacks
 * have no effect on the screen.
 */
package se.dorrizo.etsstandalone;

import se.dorrizo.R;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import se.dorrizo.FunctionalityListView;

import unnamed.AppActionDispatcher;
import unnamed.SessionState;
import unnamed.AppUtils;
import unnamed.ConfigBlock;
import unnamed.SystemOutStatus;
import unnamed.DeviceSession;
import unnamed.SysInfo;
import unnamed.LogInfo;
import unnamed.DeviceStatus;
import unnamed.ListItem;
import unnamed.PacketUpdate;
import java.util.Collections;
import unnamed.ControllerEvent;
import unnamed.EventListener;
import unnamed.ItemListActivity;
import unnamed.StatusReport;
import unnamed.SettingsCatalog;

public final class ETSStandaloneSettingsListActivity extends ItemListActivity implements EventListener {
    public static final int DEFAULT_CODE = 0;


    public ETSStandaloneSettingsListActivity() {
    }

    @Override 
    public ArrayList buildItemList() {
        List cachedVersions = SettingsCatalog.nodePaths;
        SessionState appState = SessionState.INSTANCE;
        DeviceSession call = appState.findEntryByName("DIEM");
        return SettingsCatalog.buildCallSettings(call != null ? call.configBlock : null);
    }

    @Override 
    public int getLayoutId() {
        return R.layout.activity_settings_list;
    }

    @Override 
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the layout's functionListView is a FunctionalityListView; any other
        // view type throws ClassCastException here.
        View foundView = this.findViewById(R.id.functionListView);
        FunctionalityListView listView = (FunctionalityListView)foundView;
        // The dispatcher gets this activity, so the entry's action can reach the screen.
        ListItem item = new ListItem("CONFIGURATIONS", true, new AppActionDispatcher(7, this));
        listView.setFunctionality(Collections.singletonList(item));
        AppUtils.applyWindowInsets(listView);
        // The list is built once on creation, before any callback has fired, using whatever
        // session state exists at that moment.
        this.refreshItems();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering on each resume puts this screen back as the receiver of SessionState events
        // after another screen has taken them over.
        SessionState.INSTANCE.setCallback(this);
    }

    @Override
    public void onDataReceived(byte table, List data) {
        // The getClass() call only throws if data is null; the data itself is dropped.
        data.getClass();
    }

    @Override
    public void onDeviceFound(DeviceSession unit, LogInfo info) {
        info.getClass();
    }

    @Override
    public void onValue(int address, short value) {
    }

    @Override
    public void onEntryRead(DeviceSession unit, DeviceStatus status) {
        status.getClass();
    }

    /**
     * The only event that changes this screen: a newly read config block leads to a rebuild, so a
     * "DIEM" block that arrives late still shows up.
     */
    @Override
    public void onEntryReady(DeviceSession unit, ConfigBlock config) {
        config.getClass();
        this.refreshItems();
    }

    @Override
    public void onNotify(byte address, List data) {
        data.getClass();
    }

    @Override
    public void onResponse(DeviceSession unit, SysInfo data) {
        data.getClass();
    }

    @Override
    public void onPacketReceived(byte kind, List data, short unitNo) {
        data.getClass();
    }

    /**
     * Reports, connection changes, statuses and packet updates leave the list unchanged.
     */
    @Override
    public void onStatusReport(StatusReport report) {
    }

    @Override
    public void onMessage(List data) {
        data.getClass();
    }

    @Override 
    public void onEntryAdded(int index, DeviceSession unit) {
    }

    @Override 
    public void onDisconnected() {
    }

    @Override 
    public void onStatus(String message) {
    }

    @Override 
    public void onConnected(SystemOutStatus status) {
    }

    @Override 
    public void onEvent(ControllerEvent event) {
    }

    @Override 
    public void onPacketUpdate(PacketUpdate update) {
    }
}
