/*
 * Subclass of a43 that reads insets through the platform type-mask methods. It converts the int
 * type with g43.a and wraps each platform result with s41.c. onViewAttached deliberately does
 * nothing.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public class WindowInsetsImplApi30 extends a43
{
    /**
     * A shared i43 that wraps the platform's WindowInsets.CONSUMED with a null first argument,
     * built once when the class loads.
     */
    public static final i43 CONSUMED_INSETS;
    
    static {
        CONSUMED_INSETS = i43.g(null, WindowInsets.CONSUMED);
    }
    
    public WindowInsetsImplApi30(final i43 insetsCompat, final WindowInsets windowInsets) {
        super(insetsCompat, windowInsets);
    }
    
    @Override
    public final void onViewAttached(final View view) {
    }
    
    @Override
    public s41 getInsets(final int n) {
        return s41.c(c.getInsets(g43.a(n)));
    }
    
    @Override
    public s41 getInsetsIgnoringVisibility(final int n) {
        // Same conversion as getInsets, but uses the platform call that ignores whether the insets
        // are currently visible.
        return s41.c(c.getInsetsIgnoringVisibility(g43.a(n)));
    }
}
