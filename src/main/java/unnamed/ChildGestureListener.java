/*
 * Passes single taps down to the child under the finger, in that child's coordinates, and clicks
 * the view only when the child takes the tap.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gestures of a ChildLayoutView (kind 2): every gesture is taken (onDown answers true), and a
 * single tap on a clickable child is handed to the view's onChildTapped with the child, its rect
 * and the tap point in the child's own coordinates (so nested ChildLayoutViews can hit-test it).
 */
public final class ChildGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final ChildLayoutView view;
    public final int kind;

    public ChildGestureListener(ChildLayoutView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final boolean onDown(MotionEvent event) {
        // Returning true claims the down event, which the detector needs before it will report the
        // tap that follows.
        return true;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        TagRowHolder hit = this.view.findChildAt(x, y);
        if (hit == null) {
            return false;
        }
        // For example, a tap at (130, 45) on a child whose rect starts at (100, 20) passes (30,
        // 25).
        boolean handled = this.view.onChildTapped(hit.view, hit.rect, x - hit.rect.left, y - hit.rect.top);
        if (handled) {
            // performClick runs only for a handled tap, after the child handler.
            this.view.performClick();
        }
        return handled;
    }
}
