/*
 * Draws a frame over the graph marking the range of records visible in the list, and turns touches
 * into scrolls of the EventLogRecordsView it holds through a weak reference. Touch events go
 * through a GestureDetector whose ViewGestureListener is bound to this view. scrollToTouch maps a
 * vertical position to a time, picks the first record at or before that time and scrolls to it.
 * The border strips at the top and bottom scroll to the two ends of the list instead. onDraw reads
 * firstVisiblePos and lastVisiblePos; this class only reads them and never sets them.
 */
package se.dorrizo;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.AppUtils;
import unnamed.BaseGraphView;
import unnamed.CellSource;
import unnamed.DeferredAction;
import unnamed.ViewGestureListener;

public final class EventLogScrollPositionFgIndicator extends BaseGraphView {

    /**
     * Record indices, converted to vertical offsets with indexToOffset when drawing.
     */
    public int firstVisiblePos;
    public int lastVisiblePos;
    /**
     * Set by EventLogRecordsView.updateRecords. While it is null or cleared, touches have no
     * effect.
     */
    public WeakReference scrollListener;
    public final GestureDetector gestureDetector;

    public EventLogScrollPositionFgIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        final ViewGestureListener listener = new ViewGestureListener(this, 0);
        gestureDetector = new GestureDetector(context, listener);
    }

    // Scrolls the record list to the record at the touched height; touches on the
    // top or bottom border scroll to the start or the end.
    public static final void scrollToTouch(EventLogScrollPositionFgIndicator indicator, float x, float y) {
        // Touches outside the horizontal range (0, width] do nothing.
        if (x > 0.0F && x <= indicator.getWidth()) {
            // Converts the y position to dp, the same unit as the border width and the graph
            // height.
            final float yDp = y / indicator.getResources().getDisplayMetrics().density;
            final float border = indicator.getKBorderWidth$app();
            int pos = 0;
            // A y exactly equal to the border width, or to the graph height minus the border
            // width, matches none of the three branches and does nothing.
            if (yDp > border && yDp < indicator.getGraphHeight$app() - indicator.getKBorderWidth$app()) {
                final Reference reference = indicator.scrollListener;
                if (reference != null) {
                    final EventLogRecordsView view = (EventLogRecordsView) reference.get();
                    if (view != null) {
                        final int topTime = indicator.getTopTime_pVg5ArA$app();
                        final float offset = yDp - indicator.getKBorderWidth$app();
                        // Elapsed time is pixelTime multiplied by the dp distance below the top
                        // border. The clamping maps NaN and values at or below 0 to 0, and values
                        // at or above 2^32-1 to -1 (all bits set). Values above Integer.MAX_VALUE
                        // wrap to negative ints with the same unsigned value. Example: d =
                        // 3,000,000,000 gives 852,516,353 + Integer.MAX_VALUE, which wraps to
                        // -1,294,967,296, whose unsigned value is 3,000,000,000. The subtraction
                        // from topTime then wraps the same way.
                        final double d = indicator.getPixelTime$app() * offset;
                        final boolean nan = Double.isNaN(d);
                        int hit = -1;
                        // Elapsed time as an unsigned int, clamped to its range.
                        final int time = topTime - (nan || d <= 0.0 ? 0
                                : d >= 4.294967295E09 ? -1
                                : d <= 2.147483647E09 ? (int) d : (int) (d - 2.147483647E09) + Integer.MAX_VALUE);
                        final RecyclerView recyclerView = view.recyclerView;
                        final List list = view.recs;
                        if (list != null) {
                            for (CellSource sh : (List<CellSource>) list) {
                                // Unsigned comparison of the timestamps.
                                if (Integer.compare(sh.getTimestamp() ^ 0x80000000, 0x80000000 ^ time) <= 0) {
                                    hit = pos;
                                    break;
                                }
                                pos++;
                            }
                            // If no record matches, nothing scrolls. A matching row is placed half
                            // the list's height from the top.
                            if (hit >= 0) {
                                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                                layoutManager.getClass();
                                ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(hit, recyclerView.getHeight() / 2);
                            }
                            return;
                        }
                    }
                }
            } else if (yDp < indicator.getKBorderWidth$app()) {
                final Reference reference = indicator.scrollListener;
                if (reference != null) {
                    final EventLogRecordsView view = (EventLogRecordsView) reference.get();
                    if (view != null) {
                        // A touch on the top border posts a DeferredAction bound to the records
                        // view onto the list's message queue.
                        view.recyclerView.post(new DeferredAction(view, 0));
                        return;
                    }
                }
            } else if (yDp > indicator.getGraphHeight$app() - indicator.getKBorderWidth$app()) {
                final Reference reference = indicator.scrollListener;
                if (reference != null) {
                    final EventLogRecordsView view = (EventLogRecordsView) reference.get();
                    if (view != null) {
                        final List list = view.recs;
                        if (list != null) {
                            RecyclerView.LayoutManager layoutManager = view.recyclerView.getLayoutManager();
                            layoutManager.getClass();
                            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(list.size() - 1, 1);
                        }
                    }
                }
            }
        }
    }

    public final WeakReference<EventLogRecordsView> getScrollListener() {
        return scrollListener;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.getClass();
        final List records = getRecords$app();
        if (records == null) {
            return;
        }
        if (records.size() < 2) {
            return;
        }

        // Record indices become vertical offsets here, shifted by the border width when drawn.
        final int firstVisiblePos = indexToOffset(this.firstVisiblePos);
        final int lastVisiblePos = indexToOffset(this.lastVisiblePos);

        // Both rectangles use the colour C_in. The outer one spans the full width, from 2 dp above
        // the first visible record to 2 dp below the last. The inner one is inset by 1 dp on each
        // side and spans from 1 dp above the first to 1 dp below the last.
        canvas.drawRect(0.0f,
                        AppUtils.dpToPx(this, getKBorderWidth$app() + firstVisiblePos - 2),
                        (float) getWidth(),
                        AppUtils.dpToPx(this, getKBorderWidth$app() + lastVisiblePos + 2),
                        paintFor(getC_in$app()));
        canvas.drawRect(AppUtils.dpToPx(this, 1),
                        AppUtils.dpToPx(this, getKBorderWidth$app() + firstVisiblePos - 1),
                        getWidth() - AppUtils.dpToPx(this, 1),
                        AppUtils.dpToPx(this, getKBorderWidth$app() + lastVisiblePos + 1),
                        paintFor(getC_in$app()));
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        event.getClass();
        // Every touch goes to the gesture detector, and its result decides whether the event is
        // consumed.
        return gestureDetector.onTouchEvent(event);
    }

    public final void setScrollListener(WeakReference<EventLogRecordsView> weakReference) {
        scrollListener = weakReference;
    }
}
