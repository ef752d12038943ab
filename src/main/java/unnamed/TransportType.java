package unnamed;

/** The kind of link a session's bytes travel over. */
public enum TransportType {
    /** Bluetooth LE to the controller (BleGattManager). */
    BT,
    /** IoT on demand: the server's TLS socket after an SMS wake-up (IoToDConnection). */
    IOTOD,
    /** The remote bridge through the server to another phone (RemoteDeviceSession). */
    REMOTE_DEVICE
}
