/*
 * One listener class serves two buttons, chosen by kind. The start path saves the PIN, replaces
 * any pending IoToDConnection and shows the progress view, and only then opens the socket, so the
 * screen is ready before the connection can report back. IoToDConnection holds the activity
 * through a WeakReference, so the socket does not keep a finished screen alive.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import se.dorrizo.IoToDActivity;

/**
 * The IoT-on-demand screen's buttons. Kind 0 (start): stores the entered PIN for the lift, shows
 * the progress and opens the relay connection (SocketConnection on the host of the base-URL
 * setting); IoToDConnection sends the request once connected and reports each step to the screen.
 * Kind 1 (error button): fades the error panel out so the user can try again.
 *
 * Request (RequestDto, one JSON line): channel 1 (IoT on demand; the remote bridge speaks its own
 * "type" messages on the same relay), deviceId = the lift's fleet objectId, pin, userName = this
 * device's name, phone = the lift's masked SIM number as the fleet gave it (or null).
 */
public final class IoToDClickListener implements View.OnClickListener {
    /** The relay's port (the same relay as the remote bridge). */
    public static final int RELAY_PORT = 2200;
    public static final int CHANNEL_IOTOD = 1;

    public final IoToDActivity activity;
    public final int kind;

    public IoToDClickListener(IoToDActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        IoToDActivity activity = this.activity;
        if (this.kind != 0) {
            AppUtils.fadeOut(activity.errorView, new FadeCallback(13));
            return;
        }
        ExportContext lift = activity.fleetLift;
        // Without a fleet lift the tap does nothing: no PIN is saved and no connection starts.
        if (lift == null) {
            return;
        }
        activity.hideKeyboard();
        // A lift without an objectId uses 0, both as the stored PIN's key and as the deviceId.
        int liftId = lift.objectId != null ? lift.objectId : 0;
        String pin = String.valueOf(activity.pinInput.getText());

        // One stored PIN per lift: an earlier one is replaced.
        List<IoToDPin> pins = new ArrayList<>();
        // For example, stored PINs for lifts 3 and 7 plus a new PIN for 3 leave 7's entry in
        // place, with the new 3 at the end.
        for (IoToDPin stored : AppSettings.loadPincodes()) {
            if (stored.liftId != liftId) {
                pins.add(stored);
            }
        }
        IoToDPin entry = new IoToDPin();
        entry.liftId = liftId;
        entry.pin = pin;
        pins.add(entry);
        AppSettings.savePincodes(pins);

        IoToDConnection previous = activity.pendingRequest;
        // The earlier connection is closed before activity.pendingRequest points at the new one.
        if (previous != null) {
            previous.disconnect();
        }
        String phone = lift.ets != null ? lift.ets.phoneNumberMasked : null;
        IoToDConnection request = new IoToDConnection(new WeakReference(activity), String.valueOf(liftId), CHANNEL_IOTOD, pin, AppUtils2.getDeviceName(), phone);
        activity.pendingRequest = request;
        ProgressStatusView.updateStatus(activity.progressView, "Connecting", 0.0F, 8);
        // The progress starts transparent (onCreate) and fades in, as the error panel does.
        AppUtils.fadeIn(activity.progressView, new FadeCallback(13));
        SocketConnection socket = new SocketConnection(AppContext.get(), request, RELAY_PORT);
        // The request gets its socket before connect, so it already holds the connection when
        // callbacks arrive.
        request.connection = socket;
        socket.connect();
    }
}
