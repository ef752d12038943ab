/*
 * An activity that shows the current mode as Installation or Normal, offers a button for each, and
 * shows a spinner while busy. onCreate builds the views, reads the starting mode from
 * SessionState.connectionStatus and renders. onResume registers the activity as SessionState's
 * callback so the EventListener methods reach it. Only onConnected and onPacketReceived act: the
 * first takes the mode from a new status unless busy, the second forwards each packet id to the
 * proximity check view and clears busy on id 36. updateViews derives every widget's state from the
 * two flags installationMode and busy.
 */
package se.dorrizo;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;
import java.util.Objects;

import unnamed.ButtonCommand;
import unnamed.CollectionUtils;
import unnamed.DeviceSession;
import unnamed.SystemOutStatus;
import unnamed.ConfigBlock;
import unnamed.SysInfo;
import unnamed.LogInfo;
import unnamed.DeviceStatus;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ModeClickListener;
import unnamed.PacketUpdate;
import unnamed.ProximityCheckActivity;
import unnamed.AppUtils;
import unnamed.StatusReport;
import unnamed.SessionState;
import unnamed.ControllerEvent;
import unnamed.EventListener;
import unnamed.SystemBitsState;

public final class InstallationModeSwitchActivity extends ProximityCheckActivity implements EventListener {
    public static final int NONE = 0;
    public Button installationModeButton;
    public TextView mainLabel;
    public Button normalModeButton;
    public TextView headingLabel;
    public ProgressBar spinner;
    /**
     * When true the label reads "Installation" and only the normal-mode button can be enabled.
     */
    public boolean installationMode;
    /**
     * While true, onConnected leaves installationMode unchanged. Within this class it is set false
     * only when a packet with id 36 arrives.
     */
    public boolean busy;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_installation_mode_switch);
        setupToolbar();
        setTitle("INSTALLATION MODE SWITCH");
        // 8 is View.GONE, so the proximity check view takes no space in the layout.
        getProximityCheckView().setVisibility(8);
        View spinnerView = findViewById(R.id.spinner);
        this.spinner = (ProgressBar) spinnerView;
        View mainLabelView = findViewById(R.id.mainlabel);
        this.mainLabel = (TextView) mainLabelView;
        View headingLabelView = findViewById(R.id.headinglabel);
        this.headingLabel = (TextView) headingLabelView;
        View infoView = findViewById(R.id.infoSpec);
        AppUtils.applyPaddingInsets((InfoView) infoView);
        ((InfoView) infoView).setInfo("This functions lets you switch between installation mode and manual mode. Ensure no person is in the risk zone, then change mode by using the buttons. If needed a proximity check will be performed before the mode is changed. Current mode is indicated at the top.");
        View installationButtonView = findViewById(R.id.installation_mode_button);
        this.installationModeButton = (Button) installationButtonView;
        // Both buttons use ModeClickListener, told apart by the second argument: 0 here and 1 for
        // the normal-mode button.
        this.installationModeButton.setOnClickListener(new ModeClickListener(this, 0));
        View normalButtonView = findViewById(R.id.normal_mode_button);
        this.normalModeButton = (Button) normalButtonView;
        this.normalModeButton.setOnClickListener(new ModeClickListener(this, 1));
        // Each link is null-checked. If no status is present, installationMode stays false and the
        // screen starts in Normal.
        SystemOutStatus status = SessionState.connectionStatus;
        if (status != null) {
            SystemBitsState out = status.out;
            if (out != null) {
                this.installationMode = out.installation;
            }
        }
        updateViews();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so the callback is set again each time the activity returns to the
        // foreground.
        SessionState.INSTANCE.setCallback(this);
    }

    @Override
    public final void onEvent(ControllerEvent sessionEvent) {
    }

    @Override
    public final void onStatusReport(StatusReport statusReport) {
    }

    @Override
    public final void onMessage(List data) {
    }

    @Override
    public final void onStatus(String message) {
    }

    @Override
    public final void onDisconnected() {
    }

    @Override
    public final void onConnected(SystemOutStatus status) {
        if (!this.busy) {
            this.installationMode = status.out.installation;
            updateViews();
        }
    }

    @Override
    public final void onDeviceFound(DeviceSession device, LogInfo info) {
    }

    @Override
    public final void onDataReceived(byte id, List data) {
    }

    @Override
    public final void onPacketReceived(byte id, List data, short frameId) {
        // Masks the signed byte to 0..255, so byte -1 becomes 255 and ids of 128 and up compare
        // correctly against 20.
        int unsignedId = id & 255;
        if (Intrinsics.compare(unsignedId, 20) >= 0) {
            // The looked-up value is not used further.
            Objects.toString(CollectionUtils.getOrNull(unsignedId, ButtonCommand.entries));
        }
        // Every packet id is passed on, whatever its value.
        getProximityCheckView().onSignal(id);
        // The signed byte is compared with 36 directly, which works because 36 is below 128.
        if (id == 36) {
            this.busy = false;
            updateViews();
        }
    }

    @Override
    public final void onValue(int ref, short value) {
    }

    @Override
    public final void onNotify(byte id, List data) {
    }

    @Override
    public final void onPacketUpdate(PacketUpdate data) {
    }

    @Override
    public final void onEntryRead(DeviceSession device, DeviceStatus status) {
    }

    @Override
    public final void onEntryReady(DeviceSession device, ConfigBlock block) {
    }

    @Override
    public final void onEntryAdded(int currentIndex, DeviceSession device) {
    }

    @Override
    public final void onResponse(DeviceSession device, SysInfo data) {
    }

    public final void updateViews() {
        ProgressBar progressBar = this.spinner;
        // 0 is VISIBLE and 4 is INVISIBLE. INVISIBLE keeps the space, so the spinner and labels
        // swap without shifting the layout.
        progressBar.setVisibility(this.busy ? 0 : 4);

        TextView textView = this.mainLabel;
        textView.setVisibility(this.busy ? 4 : 0);

        TextView textView2 = this.headingLabel;
        textView2.setVisibility(this.busy ? 4 : 0);

        TextView textView3 = this.mainLabel;
        textView3.setText(this.installationMode ? "Installation" : "Normal");

        Button button = this.normalModeButton;
        // At most one button is enabled: only normal when installationMode is true, only
        // installation when it is false, and neither while busy.
        button.setEnabled(this.installationMode && !this.busy);

        Button button2 = this.installationModeButton;
        button2.setEnabled(!this.installationMode && !this.busy);
    }
}
