/*
 * Runs periodic screen work from a java.util.Timer thread, choosing the behavior by kind and
 * casting target to the type that kind expects, so a mismatched pair fails with
 * ClassCastException. Anything that touches views is handed to the UI thread through View.post or
 * runOnUiThread, because run itself never executes there. Kinds 1 and 10, and kind 10 when its
 * fragment is gone, stop themselves with cancel() once their purpose is met; the other kinds keep
 * firing until something else cancels them.
 */
package unnamed;

import se.dorrizo.IoToDActivity;

import android.app.Activity;
import android.view.View;

import java.util.TimerTask;

import se.dorrizo.BTConnectView;
import se.dorrizo.FrequencyConfigurationsActivity;
import se.dorrizo.MainActivity;
import se.dorrizo.ProximityCheckView;
import se.dorrizo.RemoteDeviceMasterActivity;

/**
 * The repeating timer tasks of several screens, chosen by kind:
 * 1 ticks the connect view's countdown (seconds left until its expiry time), 2 is BaseActivity's periodic update (the tick count goes
 * to onTabSelected), 5 refreshes the frequency-configuration status text, 8 refreshes the
 * main screen's status rows, 10 repeats a parameter load that got no answer yet, 11 hides the
 * proximity-check result and 12 looks for the remote master's device.
 */
public final class TimerTask2 extends TimerTask {
    public final int kind;
    public final Object target;
    /**
     * Counts runs of kind 2; it is read before it is incremented, so the first call passes 0, the
     * next 1, and so on.
     */
    public int tick;

    public TimerTask2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                // The connect button comes back once the waiting time is over.
                final BTConnectView view = (BTConnectView) this.target;
                view.post(() -> {
                    // Milliseconds until the view's expiry time, measured on the UI thread when
                    // the posted code runs, not when the timer fired.
                    long left = view.expiryTime.getTime() - System.currentTimeMillis();
                    if (left > 0) {
                        // Rounds up to whole seconds: 1500 ms left shows 2, exactly 1000 ms shows
                        // 1, and 1 ms still shows 1, so 0 is never shown.
                        view.countdownText.setText(String.valueOf((left + 999) / 1000));
                    } else {
                        // cancel here is this TimerTask's, so the countdown stops ticking as soon
                        // as the button is shown again.
                        cancel();
                        view.countdownText.setVisibility(View.INVISIBLE);
                        view.connectButton.setVisibility(View.VISIBLE);
                    }
                });
                return;
            }
            case 2: {
                final BaseActivity activity = (BaseActivity) this.target;
                // The count is taken on the timer thread before posting, so each queued call
                // carries its own value even if several wait on the UI thread.
                final int count = this.tick++;
                activity.runOnUiThread(() -> activity.onTabSelected(count));
                return;
            }
            case 5: {
                final FrequencyConfigurationsActivity activity = (FrequencyConfigurationsActivity) this.target;
                activity.runOnUiThread(activity::updateStatusText);
                return;
            }
            case 8: {
                MainActivity activity = (MainActivity) this.target;
                // Two separate updates, kind 1 then kind 2, are queued in that order on the UI
                // thread.
                activity.runOnUiThread(new MainUpdateRunnable(activity, 1));
                activity.runOnUiThread(new MainUpdateRunnable(activity, 2));
                return;
            }
            case 10: {
                final PayloadParamsFragment fragment = (PayloadParamsFragment) this.target;
                Activity activity = fragment.getActivity();
                // A fragment no longer attached has no activity to post to, so the task stops
                // itself rather than retrying.
                if (activity == null) {
                    cancel();
                    return;
                }
                // While the load is still unanswered it is sent again; refreshLater replaces
                // this timer with a new one.
                if (fragment.pendingTask != null) {
                    activity.runOnUiThread(fragment::refreshLater);
                } else {
                    // No pending task means the load was answered, so the repeating stops.
                    cancel();
                }
                return;
            }
            case 6: {
                // IoT-on-demand: the lift counts as connected once the session lists its paired
                // entry; finishConnecting stops this timer.
                final IoToDActivity activity = (IoToDActivity) this.target;
                // Checked on the timer thread each tick; until the entry appears nothing is posted
                // and the next tick checks again.
                if (SessionState.INSTANCE.hasPairedEntry()) {
                    activity.runOnUiThread(() -> activity.finishConnecting(DeviceType.LIFT));
                }
                return;
            }
            case 11: {
                final ProximityCheckView view = (ProximityCheckView) this.target;
                view.post(() -> view.setVisibility(View.INVISIBLE));
                return;
            }
            default: {
                // Every kind not listed above lands here, including 12, and target must then be a
                // RemoteDeviceMasterActivity.
                final RemoteDeviceMasterActivity activity = (RemoteDeviceMasterActivity) this.target;
                // The master's device counts as found once the session lists an entry; showing
                // the outcome also stops this timer.
                for (Object group : SessionState.INSTANCE.nodes) {
                    for (Object entry : ((DeviceGroup) group).entries) {
                        final DeviceSession session = (DeviceSession) entry;
                        activity.runOnUiThread(() -> activity.showAcceptOutcome(
                                session.sessionAddress == -12288 ? DeviceType.ETS : DeviceType.LIFT));
                        return;
                    }
                }
            }
        }
    }
}
