/*
 * Each timer tick asks the shared BleGattManager.gatt for one RSSI read, and the value arrives
 * later in a callback. A null gatt, with no connection, skips the tick.
 */
package unnamed;

import android.bluetooth.BluetoothGatt;

import java.util.TimerTask;

/**
 * Asks the connected lift for its signal strength; the reading arrives in
 * BleGattManager.onReadRemoteRssi, which shows it in the registered signal view.
 */
public final class SignalPollTask extends TimerTask {
    public final int kind;

    public SignalPollTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        BluetoothGatt gatt = BleGattManager.gatt;
        if (gatt != null) {
            gatt.readRemoteRssi();
        }
    }
}
