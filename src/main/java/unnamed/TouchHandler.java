/*
 * Drives press behaviour for two custom buttons from raw touch events, treating the stored
 * listener object as the button itself. Both branches consume every event by returning true, so
 * the view's own touch handling never runs and clicks are issued from here.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import se.dorrizo.AutoRepeatButton;
import se.dorrizo.HoldButton;

/**
 * One touch listener for two kinds of views, chosen by type: 0 auto-repeat button, other values
 * hold button.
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
                // The cast requires type 0 to be paired with an AutoRepeatButton; a mismatch
                // throws ClassCastException.
                AutoRepeatButton autoRepeatButton = (AutoRepeatButton) this.listener;
                UiRunnableTask repeatingPress = autoRepeatButton.repeatRunnable;
                int initialState = AutoRepeatButton.DEFAULT_FLAG;
                int action = motionEvent.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    autoRepeatButton.setBackgroundColor(autoRepeatButton.getContext().getColor(AppConfig.pressedColor));
                    // Removing the runnable first drops any repeat still pending from an earlier
                    // press. One click fires at once, and repeating starts after initialDelayMs.
                    autoRepeatButton.removeCallbacks(repeatingPress);
                    autoRepeatButton.performClick();
                    autoRepeatButton.postDelayed(repeatingPress, autoRepeatButton.initialDelayMs);
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    autoRepeatButton.setBackgroundColor(autoRepeatButton.getContext().getColor(AppConfig.normalColor));
                    // Cancel is handled like release, so a cancelled gesture also stops repeating
                    // and restores the normal colour.
                    autoRepeatButton.removeCallbacks(repeatingPress);
                }
                return true;
            }
            default: {
                HoldButton holdButton = (HoldButton) this.listener;
                int i = HoldButton.NONE;
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    holdButton.setPressed(true);
                    // onButtonDown and onButtonUp are optional; null callbacks are skipped.
                    ActionCallback actionCallback = holdButton.onButtonDown;
                    if (actionCallback != null) {
                        actionCallback.invoke();
                    }
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Only a real release clicks; ACTION_CANCEL unpresses the button and fires
                    // onButtonUp without a click.
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        holdButton.performClick();
                    }
                    holdButton.setPressed(false);
                    ActionCallback actionCallback2 = holdButton.onButtonUp;
                    if (actionCallback2 != null) {
                        actionCallback2.invoke();
                    }
                }
                return true;
            }
        }
    }
}
