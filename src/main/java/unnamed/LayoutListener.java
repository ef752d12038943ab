/*
 * Declares one callback receiving a view, deltas, unconsumed amounts, type and consumed array.
 */
package unnamed;

import android.view.View;

public interface LayoutListener
extends LayoutBase {
    public void onLayout(View view, int dx, int dy, int unconsumedX, int unconsumedY, int type, int[] consumed);
}
