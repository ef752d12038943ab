/*
 * A Runnable whose kind selects one step of setting up the GATT link, working on the static state
 * of BleGattManager. When requesting the MTU or turning on notifications cannot start, the step
 * calls the manager's completion path itself, so the setup goes on instead of waiting for a
 * callback that never comes. Kinds 3 and 4 open a new connection to the session task's device,
 * with fresh connection state. Kind 5 starts service discovery and a repeating RSSI read,
 * replacing any earlier timer.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothStatusCodes;
import android.os.Build;

import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import se.dorrizo.PSD;

/**
 * One step of setting up the GATT link: 1 request the MTU, 2 turn on notifications of the
 * characteristic, 3 and 4 (re)connect to the session's device, 5 discover the services.
 */
public final class GattStep implements Runnable {
    /** The client characteristic configuration descriptor. */
    public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Requested in kind 1; the value actually agreed arrives later in the manager's onMtuChanged.
     */
    public static final int MTU = 247;
    /**
     * Used as both the first delay and the period of the RSSI timer.
     */
    public static final long RSSI_INTERVAL_MS = 2000L;

    /**
     * Values outside 1 to 5 reach the default branch and do nothing.
     */
    public final int kind;

    public GattStep(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        BleGattManager manager = BleGattManager.instance;
        BluetoothGatt gatt = BleGattManager.gatt;
        switch (this.kind) {
            case 1: {
                // Set before the request is tried, so the flag is true even when the request
                // fails; kinds 3 and 4 reset it for a new link.
                BleGattManager.mtuRequested = true;
                // When gatt is null or requestMtu returns false, the stack sends no onMtuChanged,
                // so the manager is called directly with failure status.
                if (gatt == null || !gatt.requestMtu(MTU)) {
                    // No MTU exchange: go on with the default one.
                    manager.onMtuChanged(gatt, 23, BluetoothGatt.GATT_FAILURE);
                }
                break;
            }
            case 2: {
                BluetoothGattService service = gatt != null ? gatt.getService(BleGattManager.serviceUuid) : null;
                BluetoothGattCharacteristic characteristic = service != null ? service.getCharacteristic(BleGattManager.characteristicUuid) : null;
                BluetoothGattDescriptor descriptor = characteristic != null ? characteristic.getDescriptor(CCCD) : null;
                // A missing service, characteristic or descriptor, or a refused local
                // notification, ends the step at once. gatt is non-null whenever descriptor is,
                // since descriptor can only be found through gatt.
                if (descriptor == null || !gatt.setCharacteristicNotification(characteristic, true)) {
                    manager.completeCommand();
                    break;
                }
                boolean written;
                // From API 33 writeDescriptor takes the value and returns a status code; earlier
                // versions need setValue and return a boolean.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    written = gatt.writeDescriptor(descriptor, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE) == BluetoothStatusCodes.SUCCESS;
                } else {
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    written = gatt.writeDescriptor(descriptor);
                }
                // An accepted write finishes later in the descriptor-write callback; only a write
                // that was refused is completed here.
                if (!written) {
                    manager.completeCommand();
                }
                break;
            }
            case 3:
            case 4: {
                Task task = SessionState.INSTANCE.task;
                // Without a session task, or with reconnecting turned off, nothing happens and the
                // current gatt stays as it is.
                if (task == null || !BleGattManager.reconnectEnabled) {
                    break;
                }
                // The connection record and MTU flag are replaced before connectGatt, so callbacks
                // of the new link never see the old link's state.
                BleGattManager.connection = new BleConnection(task.device, task.name, false);
                BleGattManager.mtuRequested = false;
                // autoConnect false asks for a direct connection attempt, over the LE transport;
                // manager receives all GATT callbacks of the new link.
                BleGattManager.gatt = task.device.connectGatt(PSD.instance, false, manager, BluetoothDevice.TRANSPORT_LE);
                break;
            }
            case 5: {
                if (gatt == null) {
                    break;
                }
                // Results arrive in the manager's onServicesDiscovered, since it is the callback
                // given to connectGatt.
                gatt.discoverServices();
                // Only one RSSI timer runs at a time; cancelling the old one also ends its thread.
                Timer old = BleGattManager.timer;
                if (old != null) {
                    old.cancel();
                }
                Timer timer = new Timer();
                BleGattManager.timer = timer;
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // The gatt is read again on every tick, so after a reconnect the reads go
                        // to the new link, and a tick with no link is skipped.
                        BluetoothGatt current = BleGattManager.gatt;
                        if (current != null) {
                            current.readRemoteRssi();
                        }
                    }
                }, RSSI_INTERVAL_MS, RSSI_INTERVAL_MS);
                break;
            }
            default:
                break;
        }
    }
}
