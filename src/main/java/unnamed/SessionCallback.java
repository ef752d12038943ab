package unnamed;

/** The screen that opened a connection (MainActivity, IoToD, remote bridge) hears its outcome. */
public interface SessionCallback {
    /** The login succeeded; the type says whether a lift or an emergency phone answered. */
    void onDeviceType(DeviceType type);

    /** The login did not succeed: a code is needed or wrong, or the link timed out or failed. */
    void onSessionEvent(DeviceType type, ConnectResult result);

    /** The link was lost after it had been set up. */
    void onDisconnected();
}
