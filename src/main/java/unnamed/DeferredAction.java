/*
 * Posted so the scroll runs after the RecyclerView has laid out its items. It reads the layout
 * manager at run time and does nothing unless that manager is a LinearLayoutManager, the class
 * whose scrollToPositionWithOffset this relies on.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import se.dorrizo.EventLogRecordsView;

/**
 * A scroll of the event-log list posted to run after layout: kind 0 goes to the top (newest
 * record), kind 1 brings the selected record to 40 % of the view's height.
 */
public final class DeferredAction implements Runnable {
    public final EventLogRecordsView view;
    public final int kind;

    public DeferredAction(EventLogRecordsView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        RecyclerView.LayoutManager layoutManager = this.view.recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        if (this.kind == 0) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(0, 0);
        } else {
            // A negative selectedPos means nothing is selected, and the list stays where it is.
            int position = this.view.adapter.selectedPos;
            // The offset is taken from the view's current height. For example, a 1000 px view puts
            // the selected row 400 px below the top.
            if (position >= 0) {
                ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, (int) (this.view.getHeight() * 0.4));
            }
        }
    }
}
