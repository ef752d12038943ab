/*
 * Runs when a scan's time limit expires. It stops the shared scanner and asks the device list to
 * redraw on the main thread.
 */
package unnamed;

import android.bluetooth.le.BluetoothLeScanner;

import java.util.TimerTask;

/** Ends a BLE device scan once its time is up and redraws the device list. */
public final class ScanStopTask extends TimerTask {
    public final int kind;

    public ScanStopTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The shared reference to the pending timeout is cleared first, so nothing still holds
        // this finished task.
        BleGattManager.scanTimeoutTask = null;
        BluetoothLeScanner scanner = BleGattManager.scanner;
        if (scanner != null) {
            // The same callback given to startScan is needed here to stop that scan; without a
            // scanner there is nothing to stop.
            scanner.stopScan(BleGattManager.scanCallback);
        }
        // If the reference is missing or has been cleared, there is no list to redraw; instanceof
        // also rejects null.
        Object adapter = BleGattManager.adapterRef != null ? BleGattManager.adapterRef.get() : null;
        if (adapter instanceof BaseAdapter2) {
            // Timer tasks run off the UI thread, so the adapter update is posted to the main
            // handler.
            BleGattManager.mainHandler.post(new AdapterUpdateRunnable(12, (BaseAdapter2) adapter));
        }
    }
}
