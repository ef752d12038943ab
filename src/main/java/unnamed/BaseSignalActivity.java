/*
 * Runs a once-per-second signal-strength poll only while the activity is resumed, the transport is
 * Bluetooth and pollingEnabled is true. onCreate reads the current transport through the weak
 * reference in SessionState and sets isBluetooth. onResume and onPause flip resumed and call
 * updateSignalPolling. That method starts or stops the timer and view reference held in static
 * fields on BleGattManager. For other transports, onStart puts the view into its non-Bluetooth
 * mode, showing the transport name.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Timer;

import se.dorrizo.PeripheralInfoView;
import se.dorrizo.R;

/**
 * Activity base class that polls the signal strength into the peripheral info view
 * while resumed over a Bluetooth connection. For other connections the view shows
 * the connection name instead.
 */
public abstract class BaseSignalActivity extends BaseActivity {

    public boolean resumed;
    public boolean isBluetooth;
    /**
     * Setting this false keeps polling off, but it is only read inside updateSignalPolling, so a
     * change takes effect on the next call.
     */
    public boolean pollingEnabled = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Reference connRef = SessionState.INSTANCE.transportRef;
        Worker conn = connRef != null
                ? (Worker) connRef.get()
                : null;
        // A missing or already cleared transport counts as Bluetooth.
        TransportType connType = conn != null
                ? conn.getType()
                : TransportType.BT;
        isBluetooth = connType == TransportType.BT;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        updateSignalPolling();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        updateSignalPolling();
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (!isBluetooth) {
            PeripheralInfoView indView =
                    findViewById(R.id.signal_strength);
            if (indView != null) {
                Reference connRef = SessionState.INSTANCE.transportRef;
                Worker conn = connRef != null ? (Worker) connRef.get() : null;
                // An empty name is shown when the transport reference has been cleared.
                indView.setNonBTMode(conn != null ? conn.getName() : "");
            }
        }
    }

    public final void updateSignalPolling() {
        if (isBluetooth) {
            if (resumed && pollingEnabled) {
                PeripheralInfoView indView =
                        findViewById(R.id.signal_strength);
                if (indView != null) {
                    indView.indicator.setVisibility(
                            View.VISIBLE);
                    BleGattManager.rssiViewRef = new WeakReference<>(indView);
                    // The timer field is static, so one may already be running from another
                    // instance; it is cancelled before the replacement is stored.
                    Timer oldTimer = BleGattManager.timer;
                    if (oldTimer != null) {
                        oldTimer.cancel();
                    }
                    Timer timer = new Timer("signalStrengthPollTimer");
                    // The first poll runs at once, then one runs every 1000 ms until the timer is
                    // cancelled.
                    timer.schedule(new SignalPollTask(1), 0L, 1000L);
                    BleGattManager.timer = timer;
                }
            } else {
                // Stopping clears the status text and resets all three static fields; if the view
                // is absent from the layout, nothing is cancelled or reset.
                PeripheralInfoView indView =
                        findViewById(R.id.signal_strength);
                if (indView != null) {
                    indView.statusText.setText("");
                    Timer timer = BleGattManager.timer;
                    if (timer != null) {
                        timer.cancel();
                    }
                    BleGattManager.timer = null;
                    BleGattManager.rssiViewRef = null;
                    BleGattManager.signalRssi = null;
                }
            }
        }
    }
}
