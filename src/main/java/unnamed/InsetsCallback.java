/*
 * An OnApplyWindowInsetsListener whose only state is the first-seen bottom margin. Every inset
 * pass adds the inset to that base rather than to a margin that has already grown.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Keeps a view at the bottom of an edge-to-edge screen above the navigation bar: its bottom
 * margin grows by the bottom system-bar inset, on top of the margin it had at the first pass.
 */
public final class InsetsCallback implements OnApplyWindowInsetsListener {
    public final int kind;
    /**
     * -1 means the margin has not been captured yet. The first pass with margin layout params
     * stores it.
     */
    public int baseMargin = -1;

    public InsetsCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            if (this.baseMargin < 0) {
                this.baseMargin = margins.bottomMargin;
            }
            // For example, a base of 16 and a bar inset of 48 give 64 on every pass, not 64 and
            // then 112.
            margins.bottomMargin = this.baseMargin + bars.bottom;
            view.setLayoutParams(margins);
        }
        return insets;
    }
}
