/*
 * Layout params that add an anchor field, null at first, to BaseLayoutParams; each constructor
 * passes its arguments straight to the matching superclass constructor.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ExtendedLayoutParams extends BaseLayoutParams {
    public AnchorInfo anchor;

    public ExtendedLayoutParams(int width, int height) {
        super(width, height);
    }

    public ExtendedLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendedLayoutParams(ViewGroup.LayoutParams params) {
        super(params);
    }

    public ExtendedLayoutParams(ViewGroup.MarginLayoutParams params) {
        super(params);
    }
}
