/*
 * Drives one master-side bridge over a socket connection, reacting to connection callbacks and
 * reporting progress to an activity held through a weak reference. Incoming text frames decode as
 * JSON into BridgeHandshakeMessage and move the state from IDLE towards BRIDGE; reset, close, a
 * decline or a failed request bring it back to IDLE. In BRIDGE the session registers itself in the
 * shared SessionState singleton, incoming bytes go to that singleton, and send writes bytes to the
 * transport. The public transport field is only ever cleared by this class, never set.
 */
package unnamed;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.KSerializer;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

import se.dorrizo.RemoteDeviceMasterActivity;

/**
 * Master side of a bridge to a remote device.
 *
 * <p>When the connection opens, {@link #requestBridge()} sends a "bridgeRequest". An "ok"
 * "bridgeResponse" moves the session to {@link BridgeState#WAITING_SLAVE_RESPONSE}; when the
 * remote side answers "accepted" in a "bridgeSlaveResponse", the session enters
 * {@link BridgeState#BRIDGE} and relays data in both directions.
 */
public final class RemoteDeviceSession implements ConnectionListener, Worker {

    /**
     * Weak so the session does not keep the activity alive; each notification first checks that
     * the activity still exists.
     */
    public final WeakReference<?> activityRef;
    public SocketConnection transport;
    /**
     * Starts IDLE; send and onClosed decide what to do from it.
     */
    public BridgeState state;
    public String remoteId;
    public String localId;
    /**
     * Taken from the name in an ok bridgeResponse; getName reports it, or an empty string before
     * one arrives.
     */
    public String deviceName;

    public RemoteDeviceSession(WeakReference<?> activityRef) {
        this.activityRef = activityRef;
        this.state = BridgeState.IDLE;
    }

    @Override
    public final void onConnected() {
        SocketConnection wsClient = this.transport;
        // Opening and sending are both skipped when no transport is set, so the handshake is
        // silently not sent.
        if (wsClient != null) wsClient.open();

        BridgeHandshakeMessage handshake = new BridgeHandshakeMessage(4, "bridgeRequest", this.remoteId, null, this.localId);
        Json json = JsonInstances.json;
        String payload = json.encodeToString((KSerializer) BridgeHandshakeMessage.Companion.serializer(), handshake);
        SocketConnection current = this.transport;
        if (current != null) current.sendText(payload);
    }

    @Override
    public final void onLine(String payload) {
        BridgeHandshakeMessage msg;
        try {
            Json json = JsonInstances.json;
            msg = (BridgeHandshakeMessage) json.decodeFromString((KSerializer) BridgeHandshakeMessage.Companion.serializer(), payload);
        } catch (Exception e) {
            e.getMessage();
            return;
        }
        try {
            String type = msg.type;
            String deviceName = msg.name;
            String status = msg.status;

            // Message types other than the two handled here are ignored.
            if (Checks.areEqual(type, "bridgeResponse")) {
                if (Checks.areEqual(status, "ok")) {
                    this.state = BridgeState.WAITING_SLAVE_RESPONSE;
                    this.deviceName = deviceName;
                    RemoteDeviceMasterActivity activity = (RemoteDeviceMasterActivity) this.activityRef.get();
                    if (activity != null) {
                        BridgeResponse response = new BridgeResponse(BridgeResult.OK, deviceName);
                        activity.onAcceptRequest(response);
                    }
                } else if (Checks.areEqual(status, "notFound")) {
                    this.reset();
                    RemoteDeviceMasterActivity activity = (RemoteDeviceMasterActivity) this.activityRef.get();
                    if (activity != null) {
                        BridgeResponse response = new BridgeResponse(BridgeResult.SLAVE_NOT_FOUND);
                        activity.onAcceptRequest(response);
                    }
                } else {
                    this.reset();
                    RemoteDeviceMasterActivity activity = (RemoteDeviceMasterActivity) this.activityRef.get();
                    if (activity != null) {
                        BridgeResponse response = new BridgeResponse(BridgeResult.OTHER_ERROR);
                        activity.onAcceptRequest(response);
                    }
                }
            } else if (Checks.areEqual(type, "bridgeSlaveResponse")) {
                // Statuses other than accepted and declined change nothing.
                if (Checks.areEqual(status, "accepted")) {
                    SessionState appState = SessionState.instance;
                    boolean connected = appState.canSend();
                    final RemoteDeviceSession session = this;
                    // A task for this session runs on the main thread after 400 ms when
                    // SessionState.canSend() was true, otherwise without delay.
                    new Handler(Looper.getMainLooper())
                            .postDelayed(new DelayedSessionTask(session, 1), connected ? 400L : 0L);
                    this.state = BridgeState.BRIDGE;
                    appState.transportRef = new WeakReference<>(session);
                    if (session.transport != null) session.transport.lineMode = false;
                    RemoteDeviceMasterActivity activity = (RemoteDeviceMasterActivity) this.activityRef.get();
                    if (activity != null) activity.onPairingEvent(DeviceState.ACCEPTED);
                } else if (Checks.areEqual(status, "declined")) {
                    this.reset();
                    RemoteDeviceMasterActivity activity = (RemoteDeviceMasterActivity) this.activityRef.get();
                    if (activity != null) activity.onPairingEvent(DeviceState.DECLINED);
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public final void onData(byte[] data) {
        SessionState appState = SessionState.instance;
        appState.receive(data);
    }

    @Override
    public final void onClosed() {
        // Only BridgeState ordinals 1 and 2 react; both drop the transport without closing it and
        // return to IDLE, the first telling the activity the device disconnected, the second
        // reporting link loss to SessionState.
        switch (this.state.ordinal()) {
            case 1:
                this.transport = null;
                this.state = BridgeState.IDLE;
                RemoteDeviceMasterActivity activity = (RemoteDeviceMasterActivity) this.activityRef.get();
                if (activity != null) activity.onPairingEvent(DeviceState.DISCONNECTED);
                break;
            case 2:
                this.transport = null;
                this.state = BridgeState.IDLE;
                SessionState.instance.onLinkLost();
                break;
            default:
                break;
        }
    }

    @Override
    public final String getAddress() {
        return null;
    }

    @Override
    public final String getName() {
        String name = this.deviceName;
        return name == null ? "" : name;
    }

    @Override
    public final TransportType getType() {
        return TransportType.REMOTE_DEVICE;
    }

    @Override
    public final void send(byte[] data) {
        // Outgoing bytes are dropped unless the bridge is fully up, so nothing is relayed during
        // the handshake.
        if (this.state != BridgeState.BRIDGE) return;
        SocketConnection wsClient = this.transport;
        if (wsClient != null) wsClient.sendBytes(data);
    }

    @Override
    public final void onConnectError(ConnectionError error) {
        // The transport is dropped without being closed, and the state is left as it was.
        this.transport = null;
        // The expression yields 0 only for CONNECT_FAIL, which falls to default and reports
        // ERROR_CONNECT; every other error yields 1 and reports REFUSED_CONNECT.
        switch (error != ConnectionError.CONNECT_FAIL ? 1 : 0) {
            case 1:
            case 2:
                RemoteDeviceMasterActivity activity1 = (RemoteDeviceMasterActivity) this.activityRef.get();
                if (activity1 != null) {
                    BridgeResponse response = new BridgeResponse(BridgeResult.REFUSED_CONNECT);
                    activity1.onAcceptRequest(response);
                }
                break;
            default:
                RemoteDeviceMasterActivity activity2 = (RemoteDeviceMasterActivity) this.activityRef.get();
                if (activity2 != null) {
                    BridgeResponse response = new BridgeResponse(BridgeResult.ERROR_CONNECT);
                    activity2.onAcceptRequest(response);
                }
                break;
        }
    }

    @Override
    public final void close() {
        this.reset();
    }

    /**
     * Closes the transport before clearing it, then returns to IDLE; close() and the failing
     * handshake branches all end here.
     */
    public final void reset() {
        SocketConnection wsClient = this.transport;
        if (wsClient != null) wsClient.close();
        this.transport = null;
        this.state = BridgeState.IDLE;
    }
}
