/*
 * On every scroll, reads the first and last visible rows from the list's LinearLayoutManager. It
 * writes them into the scroll-position indicator held by the records view, then asks the indicator
 * to redraw.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import se.dorrizo.EventLogRecordsView;
import se.dorrizo.EventLogScrollPositionFgIndicator;

/**
 * Follows the scrolling of the event-log list and moves the visible-range marker of the
 * scroll-position indicator with it.
 */
public final class RecordsTouchListener extends RecyclerView.OnScrollListener {
    public final RecyclerView recyclerView;
    public final EventLogRecordsView view;

    public RecordsTouchListener(RecyclerView recyclerView, EventLogRecordsView view) {
        this.recyclerView = recyclerView;
        this.view = view;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Other layout managers give no visible range, so the indicator is left as it is.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager linear = (LinearLayoutManager) layoutManager;
        EventLogScrollPositionFgIndicator indicator = this.view.fgIndicator;
        // With no visible rows the manager returns RecyclerView.NO_POSITION (-1); clamping turns
        // that into 0 for both ends.
        indicator.firstVisiblePos = Math.max(0, linear.findFirstVisibleItemPosition());
        indicator.lastVisiblePos = Math.max(0, linear.findLastVisibleItemPosition());
        indicator.invalidate();
    }
}
