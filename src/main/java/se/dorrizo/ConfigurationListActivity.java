/*
 * Lists configuration packages and opens the apply screen for the one the user picks. onCreate
 * binds the package list view and registers this activity as its listener, and onResume switches
 * the view to show every package. The device, packet and session callbacks required by the two
 * listener interfaces all have empty bodies. The only event this screen acts on is
 * onPackageSelected, which launches ConfigurationApplyActivity with the chosen package.
 */
package se.dorrizo;
import unnamed.CommandResponse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.BaseSignalActivity;
import unnamed.ConfigBlock;
import unnamed.ConfigPackage;
import unnamed.SysInfo;
import unnamed.LogInfo;
import unnamed.DeviceSession;
import unnamed.DeviceStatus;
import unnamed.DisplayMode;
import unnamed.ConfigListener;
import unnamed.PacketUpdate;
import unnamed.ControllerEvent;
import unnamed.EventListener;
import unnamed.StatusReport;

public final class ConfigurationListActivity extends BaseSignalActivity implements EventListener, ConfigListener {
    public ConfigPackageListView packageListView;

   
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_config_packages);
        setupToolbar();
        setTitle("CONFIGURATIONS");
        View findViewById = findViewById(R.id.configPackages);
        ConfigPackageListView configPackageListView = (ConfigPackageListView) findViewById;
        this.packageListView = configPackageListView;
        // The list view gets only a weak reference, so being its listener does not by itself keep
        // this activity from being garbage collected.
        configPackageListView.setListener(new WeakReference<>(this));
    }

   
    @Override
    public final void onResume() {
        super.onResume();
        ConfigPackageListView configPackageListView = this.packageListView;
        // Runs on every resume, including on return from the apply screen, so the list is set back
        // to showing all packages each time it becomes visible.
        configPackageListView.setDisplayState(DisplayMode.ALL);
    }

    @Override
    public final void onDeviceFound(DeviceSession deviceSession, LogInfo deviceInfo) {
    }

    @Override
    public final void onDataReceived(byte b, List list) {
    }

    @Override
    public final void onNotify(byte b, List list) {
    }

    @Override
    public final void onResponse(DeviceSession deviceSession, SysInfo customData) {
    }

    @Override
    public final void onMessage(List list) {
    }

    @Override
    public final void onEntryReady(DeviceSession deviceSession, ConfigBlock configBlock) {
    }

    @Override
    public final void onEntryAdded(int i, DeviceSession deviceSession) {
    }

    @Override
    public final void onEntryRead(DeviceSession deviceSession, DeviceStatus deviceStatus) {
    }

    @Override
    public final void onEvent(ControllerEvent sessionEvent) {
    }

    @Override
    public final void onPacketReceived(byte b, List list, short s) {
    }

    @Override
    public final void onPacketUpdate(PacketUpdate packetUpdate) {
    }

    @Override
    public final void onStatusReport(StatusReport statusReport) {
    }

    @Override
    public final void onCommandResponse(CommandResponse sessionUpdate) {
    }

    @Override
    public final void onDisconnected() {
    }

    @Override
    public final void onStatus(String text) {
    }

    @Override
    public final void onValue(int i, short s) {
    }

    @Override
    public final void onPackageSelected(ConfigPackage configPackage) {
        // The apply screen is started with isConnected set to false and the selected package as an
        // extra, so the package travels in the Intent rather than through a shared field.
        Intent intent = new Intent(this, ConfigurationApplyActivity.class);
        intent.putExtra("isConnected", false);
        intent.putExtra("package", configPackage);
        startActivity(intent);
    }
}
