/*
 * Window-insets implementation that reads gesture and tappable-element insets from the wrapped
 * platform WindowInsets. Each getter converts its platform value to the compat Insets type on the
 * first call and stores it in a field, so later calls return the same object without touching the
 * platform insets again. inset() does not change this instance: it wraps a shrunken platform copy
 * in a new WindowInsetsCompat.
 */
package unnamed;

import android.view.WindowInsets;

public class InsetsWithGestures extends BaseWindowInsets {

    /**
     * Each cache is null until its matching getter first runs.
     */
    public Insets cachedSystemGestureInsets;
    public Insets cachedMandatoryGestureInsets;
    public Insets cachedTappableElementInsets;

    public InsetsWithGestures(WindowInsetsCompat windowInsetsCompat, WindowInsets windowInsets) {
        super(windowInsetsCompat, windowInsets);
        this.cachedSystemGestureInsets = null;
        this.cachedMandatoryGestureInsets = null;
        this.cachedTappableElementInsets = null;
    }

    /**
     * Ignores the call, so setting stable insets has no effect on this instance.
     */
    @Override
    public void setStableInsets(Insets insets) {
    }

    @Override
    public Insets getMandatorySystemGestureInsets() {
        WindowInsets windowInsets;
        // The platform insets are read and converted only on the first call; the cached result is
        // returned from then on.
        if (this.cachedMandatoryGestureInsets == null) {
            windowInsets = this.platformInsets;
            this.cachedMandatoryGestureInsets = Insets.toCompatInsets(windowInsets.getMandatorySystemGestureInsets());
        }
        return this.cachedMandatoryGestureInsets;
    }

    @Override
    public Insets getSystemGestureInsets() {
        WindowInsets windowInsets;
        if (this.cachedSystemGestureInsets == null) {
            windowInsets = this.platformInsets;
            this.cachedSystemGestureInsets = Insets.toCompatInsets(windowInsets.getSystemGestureInsets());
        }
        return this.cachedSystemGestureInsets;
    }

    @Override
    public Insets getTappableElementInsets() {
        WindowInsets windowInsets;
        if (this.cachedTappableElementInsets == null) {
            windowInsets = this.platformInsets;
            this.cachedTappableElementInsets = Insets.toCompatInsets(windowInsets.getTappableElementInsets());
        }
        return this.cachedTappableElementInsets;
    }

    @Override
    public WindowInsetsCompat inset(int left, int top, int right, int bottom) {
        WindowInsets windowInsets = this.platformInsets;
        // Builds a new wrapper from the platform's inset copy instead of adjusting the cached
        // fields.
        return WindowInsetsCompat.toWindowInsetsCompat(null, windowInsets.inset(left, top, right, bottom));
    }
}
