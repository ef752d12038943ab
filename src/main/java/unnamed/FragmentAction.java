/*
 * Asks the container's parent to bring the reset tag list, plus a margin below it, onto the
 * screen.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;

/**
 * A delayed step of the tags screen (kind 19): once the reset tag editor shows, the reset tag
 * list (with a 30 px margin under it) is scrolled into view.
 */
public final class FragmentAction implements Runnable {
    public final int kind;
    public final Object target;

    public FragmentAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        ElevatorTagFragment fragment = (ElevatorTagFragment) this.target;
        View container = fragment.container;
        View list = fragment.resetTagRecyclerView;
        // When either view is not set, the step does nothing.
        if (container == null || list == null) {
            return;
        }
        // The 30 added to the bottom is in pixels, not dp, so the margin does not scale with
        // screen density.
        Rect rect = new Rect(list.getLeft(), list.getTop(), list.getRight(), list.getBottom() + 30);
        ViewParent parent = container.getParent();
        if (parent != null) {
            // Passing false for immediate lets the parent scroll with animation rather than
            // jumping.
            parent.requestChildRectangleOnScreen(container, rect, false);
        }
    }
}
