/*
 * Layout-change listener that passes the watched view to its LayoutVisibilityTracker after each
 * layout pass in which that view is visible.
 */
package unnamed;

import android.view.View;

public final class VisibilityLayoutListener implements View.OnLayoutChangeListener {
    public final LayoutVisibilityTracker owner;
    public final View view;

    public VisibilityLayoutListener(LayoutVisibilityTracker owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onLayoutChange(View view, int n, int n2, int n3, int n4, int n5, int n6, int n7, int n8) {
        View watched = this.view;
        // 0 is View.VISIBLE, so INVISIBLE and GONE views are skipped. The view passed to the
        // callback is not used; the stored view is checked instead.
        if (watched.getVisibility() == 0) {
            this.owner.onVisibleLayout(watched);
        }
    }
}
