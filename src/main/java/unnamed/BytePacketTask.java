package unnamed;

import android.bluetooth.BluetoothGattCharacteristic;

import java.lang.ref.Reference;

/**
 * Bytes of the link: kinds 0 (a whole frame), 1 and 2 (first and second part) are written to the
 * characteristic; kinds 3 and 4 were notified by the device and go to the session.
 */
public final class BytePacketTask implements Runnable {
    public final byte[] data;
    public final int kind;

    public BytePacketTask(byte[] data, int kind) {
        this.data = data;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.kind <= 2) {
            BleGattManager.writeCharacteristic(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT, this.data);
            return;
        }
        Reference ref = BleGattManager.deviceRef;
        BleSession session = ref != null ? (BleSession) ref.get() : null;
        if (session != null) {
            session.onBytesReceived(this.data);
        }
    }
}
