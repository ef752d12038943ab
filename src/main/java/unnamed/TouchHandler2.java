/*
 * Touch listener whose behaviour is chosen by kind, with target holding the object that kind
 * needs. For kind 0, a holder supplies a handler, a popup window and a runnable, and a press or
 * release schedules or cancels that runnable. Every other kind forwards the event to a gesture
 * detector, but only while the view is checked.
 */
package unnamed;

import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;
import android.widget.PopupWindow;

public final class TouchHandler2 implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public TouchHandler2(int kindValue, Object targetValue) {
        kind = kindValue;
        target = targetValue;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                HandlerHolder7 holder = (HandlerHolder7) target;
                DismissRunnable dismissRunnable = holder.dismissRunnable;
                Handler handler = holder.handler;
                PopupWindow popupWindow = holder.popupWindow;
                // Action 0 is ACTION_DOWN and 1 is ACTION_UP. The coordinates are truncated to int
                // and must fall within 0..width-1 and 0..height-1 of the popup.
                int action = event.getAction();
                int eventX = (int) event.getX();
                int eventY = (int) event.getY();
                // a press inside the popup schedules the runnable, a release cancels it
                if ((action == 0) && (popupWindow != null) && (popupWindow.isShowing()) && ((eventX >= 0) && (eventX < popupWindow.getWidth()) && (eventY >= 0) && (eventY < popupWindow.getHeight()))) {
                    // The runnable runs 250 ms later unless a release removes it first.
                    handler.postDelayed(dismissRunnable, 250L);
                }
                else if (action == 1) {
                    handler.removeCallbacks(dismissRunnable);
                }
                // Returning false leaves the event unconsumed, so the view's own handling still
                // sees it.
                return false;
        }
        // Other kinds require target to be a GestureDetector and view to be Checkable, or the
        // casts throw. An unchecked view returns false without the detector seeing the event.
        return ((Checkable) view).isChecked() ? ((GestureDetector) target).onTouchEvent(event) : false;
    }
}
