/*
 * Scroll callback base: state changes do nothing unless overridden, and scroll deltas must be
 * handled.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerScrollListener {
    public void onScrollStateChanged(int i) {
    }

    public abstract void onScrolled(RecyclerView recyclerView, int i, int i2);
}
