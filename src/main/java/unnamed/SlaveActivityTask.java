/*
 * Runnable that performs one of several screen steps on a RemoteDeviceSlaveActivity, picked by the
 * int given at construction, so one class can be posted for many purposes. Code 5 sends an
 * accepted bridge response and schedules code 0. Code 0 puts the socket into raw mode, registers
 * the activity with the BleGattManager singleton, shows the bridge screen and restarts the
 * keep-alive timer. The other codes switch between the signup, accept-master and waiting-master
 * views or report a lost connection. Each view field is checked first, and an unset one throws
 * Kotlin's uninitialized-property exception.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.Timer;

import se.dorrizo.RemoteDeviceSlaveActivity;

public final class SlaveActivityTask implements Runnable {
    public final RemoteDeviceSlaveActivity activity;
    /**
     * Selects the step in run(): codes 0 to 5 each have a branch, and any other value shows the
     * signup view.
     */
    public final int unsigned;

    public SlaveActivityTask(RemoteDeviceSlaveActivity remoteDeviceSlaveActivity, int i) {
        this.unsigned = i;
        this.activity = remoteDeviceSlaveActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.unsigned;
        RemoteDeviceSlaveActivity remoteDeviceSlaveActivity = this.activity;
        switch (i) {
            case 0:
                // Switches the socket from text messages to raw link bytes before bridging starts.
                SocketConnection socketConnection = remoteDeviceSlaveActivity.connection;
                // If there is no socket, this step is skipped and bridging still goes ahead.
                if (socketConnection != null) {
                    socketConnection.lineMode = false;
                }
                BleGattManager bleGattManager = BleGattManager.instance;
                WeakReference weakReference = new WeakReference(remoteDeviceSlaveActivity);
                bleGattManager.getClass();
                // The static reference is weak, so registering here does not keep the activity
                // alive.
                BleGattManager.deviceRef = weakReference;
                remoteDeviceSlaveActivity.bridgeActive = true;
                TextView textView = remoteDeviceSlaveActivity.headerText;
                if (textView == null) {
                    // The name passed is the property name reported in the exception message.
                    Intrinsics.throwUninitializedPropertyAccessException("bridgeViewTV");
                    throw null;
                }
                textView.setText(remoteDeviceSlaveActivity.bridgeRequester);
                View view = remoteDeviceSlaveActivity.bridgeView;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bridgeView");
                    throw null;
                }
                remoteDeviceSlaveActivity.showOnly$app(view);
                // Any earlier keep-alive timer is cancelled before the new one is stored, so this
                // code never leaves two running for the activity.
                Timer timer = remoteDeviceSlaveActivity.keepAliveTimer;
                if (timer != null) {
                    timer.cancel();
                }
                remoteDeviceSlaveActivity.keepAliveTimer = null;
                Timer timer2 = ChallengeDialogs.newTimer("timerKeepAlive");
                // The first tick comes after 2.5 s, then one every 2.5 s until cancelled.
                timer2.schedule(new KeepAliveTask(3), 2500L, 2500L);
                remoteDeviceSlaveActivity.keepAliveTimer = timer2;
                return;
            case 1:
                int i2 = RemoteDeviceSlaveActivity.DEFAULT_ZERO;
                remoteDeviceSlaveActivity.showSignupResult("Lost connection.");
                return;
            case 2:
                // Unlike code 1, code 2 first brings the signup view forward and then reports the
                // loss.
                View view2 = remoteDeviceSlaveActivity.signupView;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("signupView");
                    throw null;
                }
                remoteDeviceSlaveActivity.showOnly$app(view2);
                remoteDeviceSlaveActivity.showSignupResult("Lost connection.");
                return;
            case 3:
                TextView textView2 = remoteDeviceSlaveActivity.signupStatusText;
                if (textView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("acceptMasterNameTV");
                    throw null;
                }
                // Puts the bridgeRequester text in the status label, then shows the accept view.
                textView2.setText(remoteDeviceSlaveActivity.bridgeRequester);
                View view3 = remoteDeviceSlaveActivity.acceptMasterView;
                if (view3 != null) {
                    remoteDeviceSlaveActivity.showOnly$app(view3);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("acceptMasterView");
                    throw null;
                }
            case 4:
                TextView textView3 = remoteDeviceSlaveActivity.signupStatusText;
                if (textView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("acceptMasterNameTV");
                    throw null;
                }
                // Clears the label that code 3 fills, then shows the waiting view.
                textView3.setText("");
                View view4 = remoteDeviceSlaveActivity.waitingMasterView;
                if (view4 != null) {
                    remoteDeviceSlaveActivity.showOnly$app(view4);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("waitingMasterView");
                    throw null;
                }
            case 5:
                int i3 = RemoteDeviceSlaveActivity.DEFAULT_ZERO;
                remoteDeviceSlaveActivity.sendMessage(new BridgeHandshakeMessage(0, "bridgeSlaveResponse", null, "accepted", null));
                // Code 0, which takes the socket out of line mode, runs 100 ms later on the main
                // thread, only after the accepted response has been passed to sendMessage.
                new Handler(Looper.getMainLooper()).postDelayed(new SlaveActivityTask(remoteDeviceSlaveActivity, 0), 100L);
                return;
            default:
                View view5 = remoteDeviceSlaveActivity.signupView;
                if (view5 != null) {
                    remoteDeviceSlaveActivity.showOnly$app(view5);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("signupView");
                    throw null;
                }
        }
    }
}
