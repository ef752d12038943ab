/*
 * Holds, without changing them, the Bluetooth device of the current GATT link, its display name
 * and whether frames are written whole or split.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

/** The device of the current GATT connection, its name and how frames are written. */
public final class BleConnection {
    public final BluetoothDevice device;
    public final String name;
    /** True: a frame goes out in one write; false: frames over 130 bytes take two writes. */
    public final boolean singleWrite;

    public BleConnection(BluetoothDevice device, String name, boolean singleWrite) {
        this.device = device;
        this.name = name;
        this.singleWrite = singleWrite;
    }
}
