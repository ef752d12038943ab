/*
 * Adds the window inset amounts to fixed base paddings and, optionally, to a base height on a
 * target view, then passes the insets on unchanged.
 */
package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class InsetsPaddingListener implements OnApplyWindowInsetsListener {
    public final int paddingHeight;
    public final View targetView;
    public final int paddingLeft;
    public final int paddingTop;
    public final int paddingRight;

    public InsetsPaddingListener(View targetView, int paddingHeight, int paddingLeft,
                                 int paddingTop, int paddingRight) {
        this.paddingHeight = paddingHeight;
        this.targetView = targetView;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // The type mask passed here alone decides which bars are counted. The bottom inset is
        // never applied, so the view keeps its own bottom padding.
        Insets bars = insets.getInsets(519);
        View target = this.targetView;
        int height = this.paddingHeight;
        // a negative height leaves the view's height untouched
        if (height >= 0) {
            // A base height of 56 with a top inset of 24 sets the height to 80. Calling
            // setLayoutParams again makes the view lay itself out with the new height.
            target.getLayoutParams().height = height + bars.top;
            target.setLayoutParams(target.getLayoutParams());
        }
        // The bases come from fields rather than the current padding, so repeated inset passes do
        // not add the inset twice.
        target.setPadding(paddingLeft + bars.left, paddingTop + bars.top, paddingRight + bars.right, target.getPaddingBottom());
        return insets;
    }
}
