/*
 * Runs the lift reset screen. It registers itself as the session's event callback each time it
 * resumes. Most callbacks do nothing or only null-check their arguments. Every received packet id
 * is forwarded to the proximity-check view, and packet id 36 reveals the main label. onCreate
 * starts with the proximity view gone and the label invisible, and it wires the reset button.
 */
package se.dorrizo;
import unnamed.ControllerEvent;
import unnamed.CommandResponse;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;
import java.util.Objects;

import unnamed.ActionClickListener2;
import unnamed.AppUtils;
import unnamed.ButtonCommand;
import unnamed.ByteConverters;
import unnamed.Checks;
import unnamed.ConfigBlock;
import unnamed.DeviceSession;
import unnamed.DeviceStatus;
import unnamed.EventListener;
import unnamed.SystemOutStatus;
import unnamed.LogInfo;
import unnamed.ProximityCheckActivity;
import unnamed.SessionState;
import unnamed.StatusReport;
import unnamed.SysInfo;

public final class ResetActivity extends ProximityCheckActivity implements EventListener {
    public static final int DEFAULT_ZERO = 0;
    public TextView mainLabel;

    @Override
    public final void onEntryAdded(int event, DeviceSession sess) {}

    @Override
    public final void onStatusReport(StatusReport rep) {}

    @Override
    public final void onEntryReady(DeviceSession sess, ConfigBlock cfg) {
        // The getClass() calls in these callbacks only reject null arguments. They do no other
        // work.
        cfg.getClass();
    }

    @Override
    public final void onDataReceived(byte type, List items) {
        items.getClass();
    }

    @Override
    public final void onEntryRead(DeviceSession sess, DeviceStatus item) {
        item.getClass();
    }

    @Override
    public final void onEvent(ControllerEvent evt) {}

    @Override
    public final void onConnected(SystemOutStatus state) {}

    @Override
    public final void onPacketReceived(byte id, List data, short size) {
        data.getClass();
        // The byte is widened to an unsigned value, so a byte of -1 becomes 255. Values of 20 or
        // more are looked up in ButtonCommand.entries, and the resulting string is discarded.
        int raw = id & 0xFF;
        if (Checks.compare(raw, 20) >= 0) {
            Objects.toString(ByteConverters.getOrNull(raw, ButtonCommand.entries));
        }
        ProximityCheckView pcv = getProximityCheckView();
        // Every packet id reaches the proximity-check view, whatever its value.
        pcv.onSignal(id);
        if (id == 36) {
            TextView label = mainLabel;
            if (label == null) { Checks.throwUninitialized("mainLabel"); throw null; }
            label.setVisibility(0);
        }
    }

    @Override
    public final void onDisconnected() {}

    @Override
    public final void onResponse(DeviceSession sess, SysInfo data) {
        data.getClass();
    }

    @Override
    public final void onNotify(byte type, List items) {
        items.getClass();
    }

    @Override
    public final void onDeviceFound(DeviceSession sess, LogInfo rec) {
        rec.getClass();
    }

    @Override
    public final void onMessage(List errors) {
        errors.getClass();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492929);
        setupToolbar();
        setTitle("RESET");
        ProximityCheckView pcv = getProximityCheckView();
        pcv.setVisibility(8);
        View view = findViewById(2131296833);
        view.getClass();
        TextView label = (TextView) view;
        mainLabel = label;
        // Visibility 4 is INVISIBLE, so the label keeps its layout space until packet id 36 makes
        // it visible.
        label.setVisibility(4);
        View view1 = findViewById(2131296263);
        InfoView infoView = (InfoView) view1;
        infoView.setInfo("This function is used to do a reset of the lift. A proximity check will be performed before the reset occurs.");
        AppUtils.applyPaddingInsets(infoView);
        Button btn = (Button) findViewById(2131297197);
        // The reset button's click goes to a dispatcher bound to this screen with the index 21.
        btn.setOnClickListener(new ActionClickListener2(21, this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Registering in onResume makes this screen the session callback again each time it comes
        // back to the foreground.
        SessionState.instance.setCallback(this);
    }

    @Override
    public final void onStatus(String text) {}

    @Override
    public final void onCommandResponse(CommandResponse cmd) {}

    @Override
    public final void onValue(int total, short nodes1) {}
}
