/*
 * Runs the elevator setup screen, which shows a status view, a setup view and a hint line, and
 * reacts to events from the shared SessionState. On each resume the activity registers itself as
 * the session's callback. Incoming events then either mark the status model busy and rebuild its
 * rows, or queue a redraw of the setup view on the UI thread, and some events do both. A node can
 * be opened in NodeActivity by its CPU unit number.
 */
package se.dorrizo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.BaseSignalActivity;
import unnamed.SystemOutStatus;
import unnamed.ConfigBlock;
import unnamed.LogInfo;
import unnamed.DeviceSession;
import unnamed.DeviceStatus;
import unnamed.EventListener;
import unnamed.LiftStatusModel;
import unnamed.PacketUpdate;
import unnamed.ElevatorSetupRefresher;
import unnamed.ControllerEvent;
import unnamed.SessionState;
import unnamed.StatusReport;
import unnamed.SysInfo;

public final class ElevatorSetupActivity extends BaseSignalActivity implements EventListener {
    /**
     * Built in the constructor with a WeakReference to SessionState.instance, so the model does
     * not keep the session strongly reachable.
     */
    public final LiftStatusModel statusModel;
    public ElevatorStatusView elevatorStatusView;
    public ElevatorSetupView elevatorSetupView;
    public TextView hintView;

    public ElevatorSetupActivity() {
        LiftStatusModel model = new LiftStatusModel();
        model.target = new WeakReference<>(SessionState.instance);
        statusModel = model;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elevator_setup);
        setupToolbar();

        View v = findViewById(R.id.elevatorStatusView);
        elevatorStatusView = (ElevatorStatusView) v;

        View v2 = findViewById(R.id.elevatorSetupView);
        elevatorSetupView = (ElevatorSetupView) v2;

        View v3 = findViewById(R.id.hintView);
        hintView = (TextView) v3;
        // The hint starts hidden, and nothing in this class shows it again.
        hintView.setVisibility(View.GONE);

        // Both delegates are weak references, so the setup view does not keep this activity
        // strongly reachable.
        elevatorSetupView.setDelegate(new WeakReference(this));
        elevatorSetupView.setNodeDelegate(new WeakReference(this));

        // Loads cabin door 0 at creation only if the session already has a primary entry;
        // otherwise it waits for onDeviceFound.
        if (SessionState.instance.findPrimaryEntry() != null) {
            elevatorSetupView.loadCabinDoor(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration happens on every resume, so callbacks return to this activity after it
        // comes back to the foreground.
        SessionState.instance.setCallback(this);
    }

    @Override
    public void onStatusReport(StatusReport report) {
        // The report's contents are ignored; any report just flags busy and rebuilds the rows with
        // false.
        statusModel.busy = true;
        elevatorStatusView.setStatusItems(statusModel.buildStatusRows(false));
    }

    @Override
    public void onStatus(String statusType) {
        postRefresh();
    }

    /**
     * Handlers with empty bodies ignore their events.
     */
    @Override
    public void onEvent(ControllerEvent evt) {
    }

    @Override
    public void onConnected(SystemOutStatus status) {
        statusModel.busy = true;
        elevatorStatusView.setStatusItems(statusModel.buildStatusRows(false));
        postRefresh();
    }

    @Override
    public void onMessage(List values) {
    }

    @Override
    public void onPacketReceived(byte deviceAdress, List values, short seq) {
    }

    @Override
    public void onNotify(byte deviceAdress, List values) {
    }

    @Override
    public void onSessionReset() {
        statusModel.busy = true;
        elevatorStatusView.setStatusItems(statusModel.buildStatusRows(false));
    }

    @Override
    public void onResponse(DeviceSession sess, SysInfo info) {
    }

    @Override
    public void onEntryRead(DeviceSession sess, DeviceStatus status) {
        postRefresh();
    }

    @Override
    public void onEntryReady(DeviceSession sess, ConfigBlock info) {
    }

    @Override
    public void onEntryAdded(int entryIndex, DeviceSession sess) {
        postRefresh();
    }

    @Override
    public void onDataReceived(byte type, List values) {
    }

    @Override
    public void onValue(int param, short value) {
        postRefresh();
    }

    @Override
    public void onPacketUpdate(PacketUpdate update) {
    }

    @Override
    public void onDeviceFound(DeviceSession sess, LogInfo info) {
        // Cabin door 0 loads only for supported models, but the refresh runs either way.
        if (sess.isModelSupported()) {
            elevatorSetupView.loadCabinDoor(0);
        }
        postRefresh();
    }

    public final void launchNodeActivity(short cpuUnitNo) {
        Intent intent = new Intent(this, NodeActivity.class);
        // The mask treats the short as unsigned, so (short) -1 is sent as 65535 rather than -1.
        intent.putExtra("cpuUnitNo", ((int) cpuUnitNo) & 65535);
        startActivity(intent);
    }

    public final void postRefresh() {
        // runOnUiThread runs the refresher directly when already on the UI thread and posts it
        // otherwise, so callbacks from any thread can call this.
        runOnUiThread(new ElevatorSetupRefresher(elevatorSetupView, 0));
    }
}
