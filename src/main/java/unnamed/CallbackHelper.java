/*
 * Handles each BLE scan result. It takes a name from the scan record or the device and skips
 * unnamed devices and addresses already listed. It marks devices that have a saved auth code and
 * keeps only lift devices. It then adds the Task on the main handler and refreshes the scan list
 * adapter, if one is still held.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.Reference;
import java.util.Iterator;

/**
 * The BLE scan callback: every named device found is added once to
 * BleGattManager.discoveredDevices and the scan list (adapterRef) is refreshed.
 */
public final class CallbackHelper extends ScanCallback {
    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        BluetoothDevice device = result.getDevice();
        // The advertised name comes first; the device's own name is the fallback.
        String name = result.getScanRecord() != null ? result.getScanRecord().getDeviceName() : null;
        if (name == null) {
            try {
                name = device.getName();
            } catch (SecurityException e) {
                name = null;
            }
        }
        if (name == null) {
            return;
        }
        String address = device.getAddress();
        // Duplicates are found by address, so a device seen again under a new name keeps its first
        // entry.
        for (Object found : BleGattManager.discoveredDevices) {
            if (((Task) found).device.getAddress().equals(address)) {
                return;
            }
        }
        boolean known = false;
        Iterator codes = AppUtils2.loadAuthCodes().iterator();
        while (codes.hasNext()) {
            // known becomes true when any saved auth code has this device's address.
            if (Checks.areEqual(((AuthCodeEntry) codes.next()).address, address)) {
                known = true;
            }
        }
        Task task = new Task(device, name, known);
        if (!ElevatorConfigKt.isLiftDevice(task)) {
            return;
        }
        // The list and the adapter are changed only on the main thread, which RecyclerView
        // requires.
        BleGattManager.mainHandler.post(() -> {
            BleGattManager.discoveredDevices.add(task);
            Reference ref = BleGattManager.adapterRef;
            // A missing or cleared reference skips the refresh; the device is still added to the
            // list.
            Object adapter = ref != null ? ref.get() : null;
            if (adapter instanceof RecyclerView.Adapter) {
                ((RecyclerView.Adapter) adapter).notifyDataSetChanged();
            }
        });
    }
}
