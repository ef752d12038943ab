/*
 * A compound view that shows a list of records next to three graph views and keeps all four fed
 * from the same record list. updateRecords and updateRecordsAt each take the records from a
 * RecordsData and, when a RecordsFilter is given, pass them through it with the data's application
 * mapping. The result goes to the spread graph, to both scroll-position indicators and to the
 * adapter. updateRecords also gives the foreground indicator a weak reference back to this view,
 * which its touch handling uses to scroll the list. updateRecordsAt also carries the selected row
 * over to the new list and scrolls it into view. When the view is detached, the current time is
 * saved to the display settings.
 */
package se.dorrizo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.List;

import unnamed.AppSettings;
import unnamed.ByteConverters;
import unnamed.CellSource;
import unnamed.DeferredAction;
import unnamed.EventFormatter;
import unnamed.DividerDecoration;
import unnamed.PreferencesData;
import unnamed.ReadCallbackApp;
import unnamed.RecordsAdapter;
import unnamed.RecordsData;
import unnamed.RecordsFilter;
import unnamed.RecordsTouchListener;
import unnamed.Listener;
import unnamed.EventLogMapping;

public final class EventLogRecordsView extends ConstraintLayout {
    /** Read by other classes only to make sure this class is initialised. */
    public static final int DEFAULT_VALUE = 0;

    public final RecyclerView recyclerView;
    public final EventSpreadGraph spreadGraph;
    public final EventLogScrollPositionFgIndicator fgIndicator;
    public final EventLogScrollPositionBgIndicator bgIndicator;
    /**
     * The list currently shown, after filtering; null when there is no data.
     * EventLogScrollPositionFgIndicator.scrollToTouch reads this field directly to map a touch to
     * a row.
     */
    public java.util.List recs;

    /**
     * Held as a WeakReference, so this view does not keep the listener reachable; it is only
     * stored and returned here.
     */
    public WeakReference tableActionListener;
    public final RecordsAdapter adapter;

    public EventLogRecordsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The adapter is built first, with a ReadCallbackApp bound to this view, so it already
        // exists when the list is wired to it further down.
        this.adapter = new RecordsAdapter(new ReadCallbackApp(9, this));

        final Object systemService = context.getSystemService("layout_inflater");
        // getClass() works as a null check: it throws NullPointerException before the cast if the
        // service is missing. The same pattern guards each findViewById result below.
        systemService.getClass();
        final LayoutInflater layoutInflater = (LayoutInflater) systemService;

        // attachToRoot is true, so the inflated children become children of this layout, which the
        // findViewById calls below depend on.
        layoutInflater.inflate(2131493140, this, true);
        final View view = findViewById(2131297071);
        view.getClass();
        this.recyclerView = (RecyclerView) view;

        final View view2 = findViewById(2131297187);
        view2.getClass();
        this.spreadGraph = (EventSpreadGraph) view2;

        final View view3 = findViewById(2131297110);
        view3.getClass();
        this.fgIndicator = (EventLogScrollPositionFgIndicator) view3;

        final View view4 = findViewById(2131297109);
        view4.getClass();
        this.bgIndicator = (EventLogScrollPositionBgIndicator) view4;

        // The list's own size does not depend on its items, which lets RecyclerView skip a full
        // relayout when the items change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);

        final DividerDecoration decoration = new DividerDecoration(context);
        recyclerView.addItemDecoration(decoration);

        // One object is registered as a scroll listener and is given both the list and this view.
        RecordsTouchListener recordsTouchListener = new RecordsTouchListener(recyclerView, this);
        recyclerView.addOnScrollListener(recordsTouchListener);
    }

    public final EventLogScrollPositionBgIndicator getBg() {
        return bgIndicator;
    }

    public final EventLogScrollPositionFgIndicator getFg() {
        return fgIndicator;
    }

    public final List<CellSource> getRecs() {
        return recs;
    }

    public final EventSpreadGraph getSpread() {
        return spreadGraph;
    }

    public final WeakReference<Listener> getTableActionListener() {
        return tableActionListener;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // A read-modify-write of the stored settings, so the other display settings are kept and
        // only the last displayed timestamp changes.
        final PreferencesData sb = AppSettings.loadDisplaySettings();
        sb.logLastDisplayedTimestamp = new Date().getTime();
        AppSettings.saveDisplaySettings(sb);
    }

    public final void setRecs(List<CellSource> list) {
        recs = list;
    }

    public final void setTableActionListener(WeakReference<Listener> weakReference) {
        tableActionListener = weakReference;
    }

    /**
     * With null data, recs and every mapping handed on become null. With a null filter, recs is
     * data.records itself. The adapter receives the records, both mappings and the error types
     * before refresh() is called, so it redraws with all of them set together.
     */
    public final void updateRecords(RecordsData data, RecordsFilter filter) {
        java.util.ArrayList list2;
        if (data != null) {
            list2 = data.records;
        } else {
            list2 = null;
        }

        recs = list2;
        if (filter != null) {
            EventLogMapping map2;
            if (data != null) {
                map2 = data.applicationMapping;
            } else {
                map2 = null;
            }

            // The filter's result replaces recs. Its input is the unfiltered records, and its
            // mapping is null when data is null.
            recs = filter.apply(recs, map2);
        }

        spreadGraph.setRecords(recs);
        fgIndicator.setRecords(recs);
        // Gives the indicator a weak reference to this view, so scrollToTouch can reach
        // recyclerView and recs without keeping the view alive.
        fgIndicator.setScrollListener(new WeakReference<>(this));
        bgIndicator.setRecords(recs);

        adapter.records = recs;
        EventLogMapping map3;
        if (data != null) {
            map3 = data.applicationMapping;
        } else {
            map3 = null;
        }

        adapter.applicationMapping = map3;
        EventLogMapping map4;
        if (data != null) {
            map4 = data.opMapping;
        } else {
            map4 = null;
        }

        adapter.opMapping = map4;
        java.util.List errorTypeList;
        if (data != null) {
            errorTypeList = data.errorTypes;
        } else {
            errorTypeList = null;
        }

        adapter.errorTypes = errorTypeList;
        adapter.refresh();
    }

    /**
     * Unlike updateRecords, this builds its list from ByteConverters.copyList and moves the
     * selection. If a formatter is given and the list is non-null, the selection goes to the first
     * record whose sequence equals formatter.value, or to -1 if none matches. Otherwise a
     * selection above 0 follows its record into the new list. Afterwards the selected row is
     * scrolled into view.
     */
    public final void updateRecordsAt(RecordsData data, RecordsFilter filter, EventFormatter formatter) {
        kotlin.Unit unit = null;
        java.util.List list = null;
        java.util.ArrayList records;
        if (data != null && (records = data.records) != null) {
            list = ByteConverters.copyList(records);
        }

        if (filter != null) {
            EventLogMapping map;
            if (data != null) {
                map = data.applicationMapping;
            } else {
                map = null;
            }
            list = filter.apply(list, map);
        }

        RecordsAdapter rAdapter = adapter;
        // A do/while(false) block, so that the break after a formatter match skips the
        // keep-selection step below.
        do {
            if (formatter != null) {
                int id = formatter.value;
                if (list != null) {
                    java.util.Iterator iter = list.iterator();
                    int pos = 0;
                    int hit = -1;
                    while (true) {
                        if (!iter.hasNext()) {
                            break;
                        }
                        if (((CellSource) iter.next()).sequence == id) {
                            hit = pos;
                            break;
                        }
                        pos++;
                    }
                    rAdapter.selectedPos = hit;
                    // unit is non-null only when the formatter search ran, and that is what
                    // triggers the break.
                    unit = kotlin.Unit.INSTANCE;
                }
                if (unit != null) {
                    break;
                }
            }

            // Keep the current selection on the same record in the new list.
            int curPos = rAdapter.selectedPos;
            // A selection at position 0 or below, or one past the end of the old list, is left
            // unchanged. Example: old sequences [10, 11, 12] with selectedPos 2 (sequence 12), and
            // new list [11, 12]: selectedPos becomes 1. If no record in the new list matches, it
            // becomes -1.
            if (curPos > 0) {
                java.util.List recs = this.recs;
                if (recs != null && curPos < recs.size()) {
                    int curId = ((CellSource) recs.get(rAdapter.selectedPos)).sequence;
                    if (list != null) {
                        int pos = 0;
                        int hit = -1;
                        for (final Object o : list) {
                            if (((CellSource) o).sequence == curId) {
                                hit = pos;
                                break;
                            }
                            pos++;
                        }
                        rAdapter.selectedPos = hit;
                    }
                }
            }
        } while (false);

        // recs must be replaced only after the lookup above, because that lookup reads the
        // selected record's sequence from the old list.
        this.recs = list;
        spreadGraph.setRecords(list);
        fgIndicator.setRecords(this.recs);
        bgIndicator.setRecords(this.recs);
        rAdapter.records = this.recs;
        rAdapter.refresh();

        if (rAdapter.selectedPos > 0) {
            // A zero height means the view is not laid out yet, so the scroll is retried through a
            // DeferredAction posted after 50 ms.
            if (getHeight() == 0) {
                postDelayed(new DeferredAction(this, 1), 50L);
            } else {
                // Places the selected row 40 % of the view's height below the top; for example, at
                // a height of 1000 px the offset is 400 px.
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                lm.getClass();
                ((LinearLayoutManager) lm).scrollToPositionWithOffset(rAdapter.selectedPos, (int) (getHeight() * 0.4));
            }
        }
    }
}
