/*
 * Holds the saved whitelist and answers three questions about CellSource records. excludes says
 * whether one record is hidden, matches whether any record in a list is hidden, and apply which
 * records pass. All three go through codeOf, which puts operation and event records into one
 * numbering so a single id list covers both kinds.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;

/**
 * Which event-log records are shown: a whitelist of error codes as the error filter dialog
 * saves them (an event's errNo; an operation's SysErrCode errNo plus 1000, as
 * ErrorOccurrenceInfo.getErrorCode gives them). An empty whitelist shows every record. Kept per
 * log (hsop) as JSON {"ids": [...]}.
 */
public final class RecordsFilter {
    public static final RecordsFilterCompanion Companion = new RecordsFilterCompanion();

    public List ids = EmptyList.INSTANCE;

    public RecordsFilter() {
    }

    /**
     * A null list counts as no filter, just as an empty one does.
     */
    public final boolean isEmpty() {
        return this.ids == null || this.ids.isEmpty();
    }

    /** The record's error code in the whitelist's numbering. */
    public static int codeOf(CellSource record) {
        // For example, an operation with errNo 5 gives 1005 and an event with errNo 5 gives 5. The
        // two kinds stay apart as long as event numbers stay below 1000.
        return record.isOperation() ? new SysErrCode(record.code).errNo + 1000 : new EventRecord(record).errNo;
    }

    /** True when the filter hides this record. */
    public final boolean excludes(CellSource record, EventLogMapping mapping) {
        return !isEmpty() && !this.ids.contains(Integer.valueOf(codeOf(record)));
    }

    /** True when the filter is in effect on these records: it hides at least one of them. */
    public final boolean matches(List records, EventLogMapping mapping) {
        if (records == null || isEmpty()) {
            return false;
        }
        Iterator it = records.iterator();
        while (it.hasNext()) {
            if (excludes((CellSource) it.next(), mapping)) {
                return true;
            }
        }
        return false;
    }

    /** The records the filter lets through, in their order (null stays null). */
    public final List apply(List records, EventLogMapping mapping) {
        if (records == null || isEmpty()) {
            // When nothing is filtered, the same list object comes back, not a copy; otherwise a
            // new list is built.
            return records;
        }
        ArrayList kept = new ArrayList();
        Iterator it = records.iterator();
        while (it.hasNext()) {
            CellSource record = (CellSource) it.next();
            if (!excludes(record, mapping)) {
                kept.add(record);
            }
        }
        return kept;
    }
}
