/*
 * Applies system-bar and keyboard insets as padding, on top of the padding read in the
 * constructor. The handler must therefore be created after the layout has set the view's padding.
 */
package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Keeps a scrolling list clear of the system bars. Kind 70 pads the list's bottom (and sides) by
 * the navigation bar and keyboard, keeping the padding it had in its layout.
 */
public final class InsetsHandler implements OnApplyWindowInsetsListener {
    public final int kind;
    public final View view;
    private final int baseLeft;
    private final int baseRight;
    private final int baseBottom;

    public InsetsHandler(int kind, View view) {
        this.kind = kind;
        this.view = view;
        this.baseLeft = view.getPaddingLeft();
        this.baseRight = view.getPaddingRight();
        this.baseBottom = view.getPaddingBottom();
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // Combining bars and IME gives the larger bottom inset while the keyboard is open. The top
        // padding is left as it is.
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.ime());
        v.setPadding(this.baseLeft + bars.left, v.getPaddingTop(), this.baseRight + bars.right, this.baseBottom + bars.bottom);
        return insets;
    }
}
