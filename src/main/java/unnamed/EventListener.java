package unnamed;

import java.util.List;

/**
 * Receives what the connected controller reports. DeviceSession calls the session-wide listener
 * (the BleSession), which hands each call on to the screen set with BleSession.setCallback.
 * A screen overrides only what it shows.
 */
public interface EventListener {
    /** A node was registered; index is its group's position in BleSession.nodes. */
    default void onEntryAdded(int index, DeviceSession session) {
    }

    /** A node's 10-byte status (command 7). */
    default void onEntryRead(DeviceSession session, DeviceStatus status) {
    }

    /** A node's identity (command 1). */
    default void onDeviceFound(DeviceSession session, LogInfo info) {
    }

    /** A node's program block (command 2). */
    default void onEntryReady(DeviceSession session, ConfigBlock block) {
    }

    /** A node's custom data (command 3). */
    default void onResponse(DeviceSession session, SysInfo info) {
    }

    /** A status report (command 0x43). */
    default void onStatusReport(StatusReport report) {
    }

    /** The controller status (command 0xE6). */
    default void onConnected(SystemOutStatus status) {
    }

    /** Data on the settings channel (command 0x3A) whose first byte is above 0x80. */
    default void onDataReceived(byte type, List data) {
    }

    /** A status bit on the settings channel (command 0x3A, 3 bytes). */
    default void onPacketUpdate(PacketUpdate update) {
    }

    /** An ETS reply (command 0xF2); code is its first byte. */
    default void onNotify(byte code, List data) {
    }

    /**
     * A reply on the app command channel (command 69): its first byte (a proximity signal 31..38
     * or a command code), the rest of the payload and the node address.
     */
    default void onPacketReceived(byte code, List data, short address) {
    }

    /** The result of an app command (command 12 while the node runs no operation of ours). */
    default void onCommandResponse(CommandResponse response) {
    }

    /** An event of the controller. */
    default void onEvent(ControllerEvent event) {
    }

    /** A list of messages (texts or codes) from the controller. */
    default void onMessage(List messages) {
    }

    /** A status text. */
    default void onStatus(String status) {
    }

    /** A numbered value from the controller. */
    default void onValue(int index, short value) {
    }

    /** The link is being set up again: what was shown may be out of date. */
    default void onSessionReset() {
    }

    /** The link to the controller was lost or closed. */
    default void onDisconnected() {
    }
}
