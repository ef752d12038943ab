package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import se.dorrizo.AutoRepeatButton;
import se.dorrizo.HoldButton;

/**
 * One touch listener for three kinds of views, chosen by type: 0 auto-repeat button, 1 tap
 * tracker, other values hold button.
 */
public final class TouchHandler implements View.OnTouchListener {
    public final Object listener;
    public final int type;

    public TouchHandler(int type, Object listener) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.type) {
            case 0: {
                AutoRepeatButton autoRepeatButton = (AutoRepeatButton) this.listener;
                AutoRepeatTask repeatingPress = autoRepeatButton.repeatTask;
                int initialState = AutoRepeatButton.initialState;
                int action = motionEvent.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    autoRepeatButton.setBackgroundColor(autoRepeatButton.getContext().getColor(AppConfig.pressedColor));
                    // Cancelling first keeps a second down event from queuing a second repeat
                    // chain.
                    autoRepeatButton.removeCallbacks(repeatingPress);
                    // The first click fires on press. Repeats start only after repeatDelay.
                    autoRepeatButton.performClick();
                    autoRepeatButton.postDelayed(repeatingPress, autoRepeatButton.repeatDelay);
                } else if (action == 1) {
                    autoRepeatButton.setBackgroundColor(autoRepeatButton.getContext().getColor(AppConfig.normalColor));
                    autoRepeatButton.removeCallbacks(repeatingPress);
                }
                // Returning true consumes the gesture, so the view's own click handling never
                // runs. That is why performClick is called by hand.
                return true;
            }
            case 1: {
                TapTracker tracker = (TapTracker) this.listener;
                if (motionEvent.getAction() == 1) {
                    // A tap more than 300 ms after the previous one does not count as a repeated tap
                    long jUptimeMillis = SystemClock.uptimeMillis() - tracker.lastTapTime;
                    // A negative gap, where lastTapTime is ahead of the clock, also resets the
                    // repeat flag.
                    if (jUptimeMillis < 0 || jUptimeMillis > 300) {
                        tracker.recentTap = false;
                    }
                    // onTap sees recentTap as it was before this tap, so it can tell a repeated
                    // tap from a single one.
                    tracker.onTap();
                    tracker.recentTap = true;
                    tracker.lastTapTime = SystemClock.uptimeMillis();
                }
                // Returning false leaves the event to the view's normal handling.
                return false;
            }
            default: {
                HoldButton holdButton = (HoldButton) this.listener;
                int i = HoldButton.initialState;
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    holdButton.setPressed(true);
                    ActionCallback actionCallback = holdButton.onButtonDown;
                    if (actionCallback != null) {
                        actionCallback.call();
                    }
                } else if (motionEvent.getAction() == 1) {
                    // The click fires on release, before the up callback runs.
                    holdButton.performClick();
                    holdButton.setPressed(false);
                    ActionCallback actionCallback2 = holdButton.onButtonUp;
                    if (actionCallback2 != null) {
                        actionCallback2.call();
                    }
                }
                return true;
            }
        }
    }
}
