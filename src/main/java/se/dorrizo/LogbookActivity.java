/*
 * Shows the logbook of one elevator and lets the user add entries to it. onCreate reads the
 * elevator id, wires the LogbookView to this activity through a weak reference, and sends one JSON
 * request for the logbook. The request runs through BuilderUtil on the io dispatcher, and its
 * outcome goes to a pair of LogbookCallback variants through a ResultHandler. The options menu
 * offers an add item that opens the view's editor empty. LogbookView later reads elevatorObjId
 * from this activity when it builds its own save and add requests.
 */
package se.dorrizo;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.HttpRequest;
import unnamed.AppUtils;
import unnamed.BaseSignalActivity;
import unnamed.BuilderUtil;
import unnamed.ConfigBlock;
import unnamed.SystemOutStatus;
import unnamed.ControllerEvent;
import unnamed.PacketUpdate;
import unnamed.DeviceSession;
import unnamed.DeviceStatus;
import unnamed.Dispatcher;
import unnamed.ApiConfig;
import kotlinx.serialization.json.Json;
import unnamed.JsonInstances;
import unnamed.LogbookCallback;
import unnamed.LogbookRequest;
import unnamed.RequestTask;
import unnamed.HttpClients;
import unnamed.ResultHandler;
import unnamed.Role;
import unnamed.Dispatchers;
import unnamed.SysInfo;
import unnamed.LogInfo;
import unnamed.EventListener;
import unnamed.StatusReport;

/**
 * Shows the logbook of one elevator, chosen by the "elevatorObjId" intent extra. The
 * EventListener callbacks are all empty, so device signals have no effect on this screen.
 */
public final class LogbookActivity extends BaseSignalActivity implements EventListener {
    /** Read by other classes only to make sure this class is initialised. */
    public static final int defaultIndex = 0;
    public static final int STABLE = 0;
    public LogbookView logbookView;
    public ProgressView progressView;
    public ErrorView errorView;
    /**
     * Starts false, and the add menu item shows only while this flag and the edit role are both
     * true.
     */
    public boolean hasEditAccess;
    /**
     * -1 means no elevator. LogbookView copies this value into every save and add request it
     * builds.
     */
    public int elevatorObjId = -1;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_logbook);
        setupToolbar();
        setTitle("LOGBOOK");
        // A missing extra yields the default -1, which the check below treats like any other
        // negative id.
        int intExtra = getIntent().getIntExtra("elevatorObjId", -1);
        this.elevatorObjId = intExtra;
        if (intExtra < 0) {
            // Returning here skips the view lookups and the request, because the activity is
            // already closing.
            finish();
            return;
        }
        View findViewById = findViewById(R.id.logbookView);
        LogbookView findLogbookView = (LogbookView) findViewById;
        this.logbookView = findLogbookView;
        // A user without the edit role gets a read-only list; setReadOnly passes the flag on to
        // the view's adapter.
        findLogbookView.setReadOnly(!AppUtils.getAuthState().hasRole(Role.elevator_Logbook_Edit));
        LogbookView findLogbookView2 = this.logbookView;
        // The weak reference keeps the view from holding this activity alive. submitEntry sends
        // nothing once the reference has been cleared.
        findLogbookView2.setDelegate(new WeakReference<>(this));
        View findViewById2 = findViewById(R.id.progressView);
        this.progressView = (ProgressView) findViewById2;
        View findViewById3 = findViewById(R.id.errorView);
        this.errorView = (ErrorView) findViewById3;
        // The two callbacks differ only by their int argument, 0 or 1. Variant 1 goes into the
        // first slot of ResultHandler and variant 0 into the second, the same failure-then-success
        // order LogbookView uses.
        LogbookCallback loadedCallback = new LogbookCallback(this, 0);
        LogbookCallback failedCallback = new LogbookCallback(this, 1);
        // Only the elevator id is set here. The text and entry id slots, which LogbookView fills
        // for saves, stay null.
        LogbookRequest request = new LogbookRequest(Integer.valueOf(this.elevatorObjId), null, null, null, 30);
        Json json = JsonInstances.json;
        // The body is encoded with the shared Json instance and the LogbookRequest serializer, and
        // the same logbook URL and false flag are used as in LogbookView.
        HttpRequest apiRequest = HttpClients.jsonRequest(ApiConfig.logbookUrl, json.encodeToString(LogbookRequest.Companion.serializer(), request), false);
        Dispatcher io = Dispatchers.io;
        // Both dispatcher arguments are io, which matches the request chains in LogbookView.
        BuilderUtil.create(io, io, new RequestTask(apiRequest)).subscribe(new ResultHandler(failedCallback, loadedCallback, 3));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.logs_menu, menu);
        MenuItem findItem = menu.findItem(R.id.action_add);
        // The null check keeps a menu layout without the add item from throwing.
        if (findItem != null) {
            // The role is checked again here, so hasEditAccess alone cannot reveal the item.
            findItem.setVisible(this.hasEditAccess && AppUtils.getAuthState().hasRole(Role.elevator_Logbook_Edit));
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != R.id.action_add) {
            // Returning false for any other item lets normal menu handling continue.
            return false;
        }
        LogbookView logbookView2 = this.logbookView;
        // With no text and no entry id, the editor opens in add mode, with the "ADD ENTRY" title
        // and the "Add" caption. submitEntry then takes the add path.
        logbookView2.openEditor(null, null);
        return true;
    }

    @Override
    public final void onEntryAdded(int state, DeviceSession deviceSession) {
    }

    @Override
    public final void onStatusReport(StatusReport statusReport) {
    }

    @Override
    public final void onEntryReady(DeviceSession deviceSession, ConfigBlock configBlock) {
    }

    @Override
    public final void onDataReceived(byte b, List list) {
    }

    @Override
    public final void onEntryRead(DeviceSession deviceSession, DeviceStatus deviceStatus) {
    }

    @Override
    public final void onEvent(ControllerEvent controllerEvent) {
    }

    @Override
    public final void onConnected(SystemOutStatus connectionInfo) {
    }

    @Override
    public final void onPacketReceived(byte b, List list, short s) {
    }

    @Override
    public final void onDisconnected() {
    }

    @Override
    public final void onResponse(DeviceSession deviceSession, SysInfo sessionData) {
    }

    @Override
    public final void onNotify(byte b, List list) {
    }

    @Override
    public final void onDeviceFound(DeviceSession deviceSession, LogInfo sessionRecord) {
    }

    @Override
    public final void onMessage(List list) {
    }

    @Override
    public final void onStatus(String str) {
    }

    @Override
    public final void onPacketUpdate(PacketUpdate deviceMessage) {
    }

    @Override
    public final void onValue(int index, short value) {
    }
}
