/*
 * A single callback for raw notified bytes, so whichever object holds the reference decides where
 * they go.
 */
package unnamed;

/**
 * Takes the bytes the BLE device notifies (BleGattManager.deviceRef): the session, or while a
 * remote bridge runs, the slave screen that relays them to the socket.
 */
public interface DataListener {
    void onBytesReceived(byte[] data);
}
