/*
 * Adds spacing under each list item without changing how the item is drawn.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Leaves a thin gap below every row of a parameter list, so the rows read as separate cards. */
public final class RowDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // One density-independent pixel rounded to whole pixels: density 1.0 gives 1 px, 2.75
        // gives 3 px. Only the bottom edge gets the offset.
        outRect.set(0, 0, 0, Math.round(view.getResources().getDisplayMetrics().density));
    }
}
