/*
 * Runs one remote session over a socket. Once connected, it sends the stored channel, device id,
 * pin, user name and phone as a JSON request, then handles JSON reply lines and raw bytes. Each
 * phase is stored as a new ConnectionState in the state field, and most changes are pushed to the
 * activity held by weak reference, skipped if that activity is gone. An accepted status hands off
 * on the main thread, while SMS results and failures update state, and failing replies also tear
 * the link down. Incoming raw bytes go to the SessionState singleton, and outgoing bytes are sent
 * only in the BRIDGE phase.
 */
package unnamed;
import kotlinx.serialization.json.Json;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.Timer;

import se.dorrizo.IoToDActivity;

public final class IoToDConnection implements ConnectionListener, Worker {
    /**
     * Held weakly so this connection does not keep the activity alive, and each notification
     * checks for null first.
     */
    public final WeakReference activityRef;
    /**
     * May be null: every use here checks first, and the disconnect and connect-error paths set it
     * to null.
     */
    public SocketConnection connection;
    public final int channel;
    public final String deviceId;
    public String name;
    public final String pin;
    public final String phone;
    /**
     * Replaced, never mutated: each change builds a new ConnectionState, starting from IDLE.
     */
    public ConnectionState state;
    /**
     * Cancelled when a status is accepted and on disconnect, but only the accept path also sets it
     * to null.
     */
    public Timer timer;
    public final String userName;

    public IoToDConnection(WeakReference weakReference, String str, int i, String str2, String str3, String str4) {
        this.activityRef = weakReference;
        this.deviceId = str;
        this.channel = i;
        this.pin = str2;
        this.userName = str3;
        this.phone = str4;
        this.state = new ConnectionState(ElevatorKind.IDLE);
    }

    @Override
    public final void onClosed() {
        // Only a close during the BRIDGE phase counts as normal; in any other phase the close is
        // reported as a DISCONNECTED failure.
        switch (this.state.kind == ElevatorKind.BRIDGE ? 2 : 0) {
            case 2:
                this.connection = null;
                this.state = new ConnectionState(ElevatorKind.IDLE);
                SessionState.instance.canSend();
                return;
            default:
                this.state = new ConnectionState(ElevatorKind.FAILURE, FailureReason.DISCONNECTED);
                IoToDActivity ioToDActivity = (IoToDActivity) this.activityRef.get();
                if (ioToDActivity != null) {
                    ioToDActivity.handleConnectionState(this.state);
                }
                return;
        }
    }

    @Override
    public final void onConnectError(ConnectionError connectionError) {
        this.connection = null;
        int i = connectionError.ordinal() + 1;
        this.state = (i == 1 || i == 2) ? new ConnectionState(ElevatorKind.FAILURE, FailureReason.REFUSED_TO_CONNECT) : new ConnectionState(ElevatorKind.FAILURE, FailureReason.REFUSED_TO_CONNECT);
        // Every connect error ends as a FAILURE state, pushed to the activity if it still exists.
        IoToDActivity ioToDActivity = (IoToDActivity) this.activityRef.get();
        if (ioToDActivity != null) {
            ioToDActivity.handleConnectionState(this.state);
        }
    }

    @Override
    public final void onData(byte[] data) {
        SessionState.instance.onBytesReceived(data);
    }

    @Override
    public final void close() {
        disconnect();
    }

    @Override
    public final void send(byte[] bArr) {
        // Outgoing bytes are dropped silently unless the state is BRIDGE and a socket exists.
        if (this.state.kind == ElevatorKind.BRIDGE) {
            SocketConnection socketConnection = this.connection;
            if (socketConnection != null) {
                socketConnection.sendBytes(bArr);
            }
        }
    }

    @Override
    public final String getAddress() {
        return null;
    }

    /**
     * Can be called more than once because each step checks for null. The state always ends as
     * IDLE, so a caller that wants a failure state must set it afterwards.
     */
    public final void disconnect() {
        SocketConnection socketConnection = this.connection;
        if (socketConnection != null) {
            socketConnection.close();
        }
        this.connection = null;
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
        }
        this.state = new ConnectionState(ElevatorKind.IDLE);
    }

    @Override
    public final String getName() {
        String str = this.name;
        // An unset name reads as the empty string.
        return str == null ? "" : str;
    }

    @Override
    public final TransportType getType() {
        return TransportType.IOTOD;
    }

    @Override
    public final void onLine(String message) {
        // Any exception, including a JSON decode error or an unknown reply type, is caught below
        // and ends handling of this line.
        try {
            Json jsonDecoder = JsonInstances.json;
            ResponseDto responseDto = (ResponseDto) jsonDecoder.decodeFromString(ResponseDto.Companion.serializer(), message);
            Integer code = responseDto.code;
            SmsResult smsResult = responseDto.smsResult;
            FailureReason failureReason = responseDto.status;
            // Reply type ordinal 0 is a status reply and 1 is an SMS result; any other ordinal
            // throws.
            int ordinal = responseDto.type.ordinal();
            WeakReference weakReference = this.activityRef;
            // -1 marks a missing value: a null SMS result or a null status both reach a branch
            // that returns without changing state.
            int i = -1;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw new UnhandledCaseException(4);
                }
                if (smsResult != null) {
                    // Shifted by one, so SMS result ordinal 0 gives 1, the sent branch, and
                    // ordinal 1 gives 2, the delivered branch.
                    i = smsResult.ordinal() + 1;
                }
                if (i != 1) {
                    if (i != 2) {
                        Objects.toString(smsResult);
                        return;
                    }
                    // Delivery counts as success only when the code is exactly 0, so a null code
                    // is a failure.
                    if (code == null || code.intValue() != 0) {
                        disconnect();
                        this.state = new ConnectionState(ElevatorKind.FAILURE, FailureReason.FAILED_TO_DELIVER_SMS);
                        IoToDActivity ioToDActivity3 = (IoToDActivity) weakReference.get();
                        if (ioToDActivity3 != null) {
                            ioToDActivity3.handleConnectionState(this.state);
                        }
                        return;
                    }
                    // A successful delivery updates the state without notifying the activity.
                    this.state = new ConnectionState(ElevatorKind.SMS_DELIVERED);
                    return;
                }
                if (code == null || code.intValue() != 0) {
                    // disconnect() leaves the state IDLE: the failure is set after it, so the
                    // screen below is told of it.
                    disconnect();
                    this.state = new ConnectionState(ElevatorKind.FAILURE, FailureReason.FAILED_TO_SEND_SMS);
                } else {
                    this.state = new ConnectionState(ElevatorKind.SMS_SENT);
                }
                IoToDActivity ioToDActivity = (IoToDActivity) weakReference.get();
                if (ioToDActivity != null) {
                    ioToDActivity.handleConnectionState(this.state);
                }
                return;
            }
            // Status replies map ACCEPTED to 1, any other non-null status to 2, and a null status
            // to -1.
            switch (failureReason != null ? (failureReason == FailureReason.ACCEPTED ? 1 : 2) : i) {
                case 1:
                    Timer timer = this.timer;
                    if (timer != null) {
                        timer.cancel();
                    }
                    this.timer = null;
                    // The name in the reply becomes what getName returns.
                    this.name = responseDto.name;
                    // When SessionState allows sending, the hand-off waits 400 ms; otherwise it is
                    // posted with no delay, still on the main thread.
                    boolean canSend = SessionState.instance.canSend();
                    new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnableApp(4, this), canSend ? 400L : 0L);
                    return;
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    // The rejecting status itself becomes the failure reason.
                    this.state = new ConnectionState(ElevatorKind.FAILURE, failureReason);
                    IoToDActivity ioToDActivity2 = (IoToDActivity) weakReference.get();
                    if (ioToDActivity2 != null) {
                        ioToDActivity2.handleConnectionState(this.state);
                    }
                    // Disconnect runs after the activity has been told, so the activity sees the
                    // failure and the state then drops back to IDLE.
                    disconnect();
                    return;
                default:
                    Objects.toString(failureReason);
                    return;
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public final void onConnected() {
        SocketConnection socketConnection = this.connection;
        if (socketConnection != null) {
            socketConnection.open();
        }
        RequestDto requestDto = new RequestDto(this.channel, this.deviceId, this.pin, this.userName, this.phone);
        Json jsonDecoder = JsonInstances.json;
        jsonDecoder.getClass();
        String encode = jsonDecoder.encodeToString(RequestDto.Companion.serializer(), requestDto);
        SocketConnection socketConnection2 = this.connection;
        if (socketConnection2 != null) {
            socketConnection2.sendText(encode);
        }
        this.state = new ConnectionState(ElevatorKind.CONNECTED_AND_REQUESTED);
        IoToDActivity ioToDActivity = (IoToDActivity) this.activityRef.get();
        if (ioToDActivity != null) {
            ioToDActivity.handleConnectionState(this.state);
        }
    }
}
