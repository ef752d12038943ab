/*
 * Adds the system-bar and cutout insets to the view's left, top and right padding each time insets
 * are dispatched, on top of the padding captured at construction.
 */
package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Keeps an edge-to-edge toolbar clear of the system bars: its top padding follows the status bar
 * and its side paddings follow the side insets. The padding the view had when the listener was
 * made is kept underneath.
 */
public final class ToolbarInsetsListener implements OnApplyWindowInsetsListener {
    public final int kind;
    public final View view;
    public final int baseLeft;
    public final int baseTop;
    public final int baseRight;

    public ToolbarInsetsListener(int kind, View view) {
        this.kind = kind;
        this.view = view;
        // The base paddings are read once here; adding insets to these instead of the current
        // padding keeps repeated inset passes from stacking, e.g. base top 8 plus a 24 status bar
        // stays 32 on every pass.
        this.baseLeft = view.getPaddingLeft();
        this.baseTop = view.getPaddingTop();
        this.baseRight = view.getPaddingRight();
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // Asking for both types together gives, per side, the larger of the bar and cutout
        // extents, so the toolbar also clears a notch.
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        // The bottom keeps whatever padding the view has now, so no bottom inset is ever applied.
        this.view.setPadding(this.baseLeft + bars.left, this.baseTop + bars.top, this.baseRight + bars.right,
                this.view.getPaddingBottom());
        // Returning the insets unconsumed lets child views still receive them.
        return insets;
    }
}
