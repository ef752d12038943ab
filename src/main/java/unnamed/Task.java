/*
 * An immutable record of one scan result. All three fields are final and set only in the
 * constructor.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

/** A device found by the BLE scan: the device, its advertised name, and whether a code is stored for it. */
public final class Task {
    public final BluetoothDevice device;
    public final String name;
    public final boolean isKnown;

    public Task(BluetoothDevice device, String name, boolean isKnown) {
        this.device = device;
        this.name = name;
        this.isKnown = isKnown;
    }
}
