/*
 * Shows a list of diagnosed issues for an event log in a RecyclerView. The constructor inflates
 * the layout and wires an IssueAdapter. populateItems then scans the given entry lists and builds
 * IssueItem rows for known issues, for resets triggered by error 38 and for entries of the CINK
 * log. It sorts the rows and hands them to the adapter. Subclasses must be LogAnalysisView,
 * because populateItems casts this to it and reads its errorEntries and highCurrentErrors.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import se.dorrizo.LogAnalysisView;

public abstract class LogAnalysisLayoutBase extends ConstraintLayout {
    /**
     * The pattern ends with a period so that a three-digit millisecond value can be appended after
     * it; for example, 7 becomes 007.
     */
    public final SimpleDateFormat dateFormat;
    public final IssueAdapter adapter;
    /**
     * Held weakly so this view does not keep the listener alive; callers must expect get() to
     * return null once the listener is collected.
     */
    public WeakReference listenerRef;

    public LogAnalysisLayoutBase(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.dateFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss.");
        Object systemService = context.getSystemService("layout_inflater");
        systemService.getClass();
        ((LayoutInflater) systemService).inflate(2131493139, this, true);
        this.adapter = new IssueAdapter(new MultiActionFunction(22));
        int listId = R.id.button_trip_encode;
        RecyclerView rv = (RecyclerView) findViewById(listId);
        // Fixed size tells RecyclerView that item changes do not alter its own size. The vertical
        // LinearLayoutManager and the adapter are attached before any items exist.
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        rv.setAdapter(this.adapter);
    }

    public final SimpleDateFormat getDf() {
        return this.dateFormat;
    }

    public final WeakReference<FilterChangeListener> getListener() {
        return this.listenerRef;
    }

    public final void setListener(WeakReference<FilterChangeListener> weakReference) {
        this.listenerRef = weakReference;
    }

    /**
     * list holds the main log entries and list3 the CINK log entries, formatted with dateSource
     * and dateSource2 respectively. list2 holds session records. A null list simply skips its
     * section.
     */
    public final void populateItems(List list, EventLogMapping dateSource, List list2, List list3, EventLogMapping dateSource2) {
        LogAnalysisView logAnalysisView = (LogAnalysisView) this;
        ArrayList allIssues = new ArrayList();
        // Three fixed issue definitions, with codes 48, 7 and 28, are checked against the main
        // log. The third message embeds the model description of the first configured device name.
        List<AnalysisItem> knownIssues = (List<AnalysisItem>) ListFactory.listOf(new AnalysisItem[]{
            new AnalysisItem(48, 16, new StringBuilder().append("A bad signal was detected in the landing contact.").append("\n").append("\n").append("Possible causes:").append("\n").append("- poor electrical connection").append("\n").append("- dirt").append("\n").append("- misalignment").toString(), null),
            new AnalysisItem(7, 16, new StringBuilder().append("It took too long for the door lock to open or close.").append("\n").append("\n").append("Possible causes:").append("\n").append("- mechanical malfunction or misalignment of the lock").append("\n").append("- poor electrical connection").toString(), null),
            new AnalysisItem(28, 16, new StringBuilder().append("A problem in the communication between the ").append(AppUtils2.describeDeviceModel((String) ByteConverters.first(AppConfig.deviceNames), (byte) 0, (byte) 0)).append(" and the frequency converter occurred.").append("\n").append("\n").append("Possible causes:").append("\n").append("- incorrect setting for 'frequency type'").append("\n").append("- poor electrical connection").toString(), null)
        });

        // allIssues is empty, so the result list starts empty and collects one row per known issue
        // found.
        List<IssueItem> originalErrors = new ArrayList(allIssues);

        for (AnalysisItem issue : knownIssues) {
            CellSource matchedError = null;
            if (list != null) {
                // The first matching entry in list order is the one reported as the last
                // occurrence. No match means no row for that issue.
                for (Object entry : list) {
                    if (((CellSource) entry).matches(issue)) {
                        matchedError = (CellSource) entry;
                        break;
                    }
                }
            }
            if (matchedError != null) {
                EventRecord record = new EventRecord(matchedError);

                String timestamp = logAnalysisView.dateFormat.format(matchedError.getTime());
                String ms = EventRecord.formatValue(new EventRecord(matchedError), dateSource);
                int code = matchedError.getCode();
                // The seconds-precision timestamp and the zero-padded milliseconds are joined into
                // one time string.
                String pattern = "Occurs at least once. Last time at " + timestamp + String.format("%03d", new Object[]{record.timeMilliSec});
                String fixed = issue.appendPosition(pattern, matchedError);

                String formatted = issue.formatMessage(dateSource);

                ShowEntryAction action = new ShowEntryAction(logAnalysisView, matchedError, 1);
                IssueItem error = new IssueItem(ms, code, fixed, formatted, action, "Show latest");
                originalErrors.add(error);
            }
        }

        List<IssueItem> updatedErrors = new ArrayList(originalErrors);

        List<IssueItem> issueItems = new ArrayList();

        int length = 38;
        int largestError = 13;

        List<CellSource> errorEntries_ = null;
        if (list != null) {
            errorEntries_ = new ArrayList();
            // Ignored entries are dropped up front so the reset search works only on entries that
            // count.
            for (Object cell : list) {
                if (!((CellSource) cell).isIgnored()) {
                    errorEntries_.add((CellSource) cell);
                }
            }
        }

        // for each error 38, look for the error before it that caused the need of a reset
        if (errorEntries_ != null) {
            boolean linkGap = true;
            // Each pass handles the first remaining error 38 and then restarts on the entries
            // after its matching run. The list therefore shrinks on every pass, and the loop ends
            // once no 38 with a follower remains.
            while (linkGap) {
                linkGap = false;
                int errorEntryIndex = -1;
                for (int index = 0; index < errorEntries_.size(); index++) {
                    if (new EventRecord(errorEntries_.get(index)).errNo == length) {
                        errorEntryIndex = index;
                        break;
                    }
                }

                // A 38 that is the last entry has nothing after it to blame, so the search stops
                // there.
                if (errorEntryIndex != -1 && errorEntryIndex + 1 < errorEntries_.size()) {
                    CellSource errorEntryError38 = errorEntries_.get(errorEntryIndex);
                    EventRecord startRecord = new EventRecord(errorEntryError38);
                    List<CellSource> after = errorEntries_.subList(errorEntryIndex + 1, errorEntries_.size());

                    // count the following entries at the same floor position, up to the first one that differs
                    int linkPoint = -1;
                    int matching = 0;
                    // The run ends at the first entry that is another 38 or sits on a different
                    // floor or offset. If no such entry exists, linkPoint stays -1 and the search
                    // ends, because nothing marks where to continue.
                    for (CellSource errorEntry : after) {
                        EventRecord entryRecord = new EventRecord(errorEntry);
                        if (entryRecord.errNo != length && startRecord.floor == entryRecord.floor && startRecord.floorOffset == entryRecord.floorOffset) {
                            matching++;
                        } else {
                            linkPoint = matching;
                            break;
                        }
                    }

                    if (linkPoint != -1) {
                        // Example: after a 38 on floor 2 come A and B on floor 2 and C on floor 3.
                        // linkPoint is 2, tailEntries is A and B, B is tried before A, and the
                        // next pass starts at C. A linkPoint of 0 gives an empty tail and no row.
                        List<CellSource> tailEntries = after.subList(0, linkPoint);
                        Pair2 lastError = null;
                        int afterIndex38 = tailEntries.size() - 1;
                        while (afterIndex38 >= 0) {
                            CellSource candidate = tailEntries.get(afterIndex38);
                            AnalysisEntry rule = null;
                            // A rule without previousErrNo accepts the candidate as soon as it
                            // matches. Otherwise the rule accepts only when the non-ignored entry
                            // whose sequence is one lower exists and its error number differs from
                            // previousErrNo.
                            for (Object em : (Iterable) logAnalysisView.errorEntries) {
                                AnalysisEntry emRule = (AnalysisEntry) em;
                                if (!candidate.matches(emRule.issue)) {
                                    continue;
                                }
                                Number previousErrNo = emRule.previousErrNo;
                                if (previousErrNo == null) {
                                    rule = emRule;
                                    break;
                                }
                                int expected = previousErrNo.intValue();
                                if (list != null) {
                                    CellSource previous = null;
                                    for (Object prev : list) {
                                        CellSource prevEntry = (CellSource) prev;
                                        if (!prevEntry.isIgnored() && prevEntry.sequence == candidate.sequence - 1) {
                                            previous = prevEntry;
                                            break;
                                        }
                                    }
                                    if (previous != null && new EventRecord(previous).errNo != expected) {
                                        rule = emRule;
                                        break;
                                    }
                                }
                            }

                            // The latest accepted candidate in the run wins, since the scan moves
                            // from the end of the run backwards.
                            if (rule != null) {
                                lastError = new Pair2(candidate, rule.issue);
                                break;
                            }
                            afterIndex38 -= 1;
                        }

                        if (lastError != null) {
                            CellSource lastErrorEntry = (CellSource) lastError.first;
                            EventRecord lastRecord = new EventRecord(lastErrorEntry);

                            String timestamp = logAnalysisView.getDf().format(lastErrorEntry.getTime());
                            String ms = String.format("%03d", new Object[]{lastRecord.timeMilliSec});
                            String timestamp_ = timestamp + ms;

                            String issueHeadline = EventRecord.formatValue(lastRecord, dateSource);
                            int errorNo = lastErrorEntry.getCode();

                            String issueRestartText = "Appeared at " + timestamp_ + ". This error cause the need of a reset.";

                            String issueDescription = ((AnalysisItem) lastError.second).message;

                            AppSwitchTask callback = new AppSwitchTask(largestError, logAnalysisView, lastError);

                            IssueItem resetIssue = new IssueItem(issueHeadline, errorNo, issueRestartText, issueDescription, callback, "Show");
                            issueItems.add(resetIssue);
                        }
                        // Continues with the entry that ended the run, which may itself be the
                        // next 38.
                        errorEntries_ = after.subList(linkPoint, after.size());
                        linkGap = true;
                    }
                }
            }
        }

        updatedErrors.addAll(issueItems);

        List<IssueItem> cinkIssues = new ArrayList();
        // look up each of these errors in the CINK log
        for (AnalysisItem issue : (List<AnalysisItem>) logAnalysisView.highCurrentErrors) {
            CellSource lastOccurrence = null;
            if (list3 != null) {
                for (Object entry : list3) {
                    if (((CellSource) entry).matches(issue)) {
                        lastOccurrence = (CellSource) entry;
                        break;
                    }
                }
            }
            if (lastOccurrence != null) {
                EventRecord record = new EventRecord(lastOccurrence);
                EventRecord resultRecord = new EventRecord(lastOccurrence);

                String timestamp = logAnalysisView.getDf().format(lastOccurrence.getTime());
                String ms = String.format("%03d", new Object[]{record.timeMilliSec});

                String timestamp_ = timestamp + ms;
                String description = EventRecord.formatValue(resultRecord, dateSource2);

                int issueCode = lastOccurrence.getCode();
                String title = "Occurs in " + AppUtils2.describeDeviceModel("CINK", (byte) 0, (byte) 0) + " log at least once. Last time at " + timestamp_;

                String detail = issue.appendPosition(title, lastOccurrence);

                String message = issue.formatMessage(dateSource2);

                ShowEntryAction callback = new ShowEntryAction(logAnalysisView, lastOccurrence, 0);

                IssueItem error = new IssueItem(description, issueCode, detail, message, callback, "Show latest");

                cinkIssues.add(error);
            }
        }
        updatedErrors.addAll(cinkIssues);

        List<IssueItem> performanceEntries = new ArrayList();
        // the session records are mapped, but the mapped entries are not added to the list
        if (list2 != null) {
            Iterable records = (Iterable) list2;
            ArrayList sessionInfos2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(records, 10));
            // A missing systemInfo gives a null name and type for that summary.
            for (Session2 sessionRecord : (Iterable<Session2>) records) {
                short number = (short) sessionRecord.address;
                SystemInfoDto info = sessionRecord.systemInfo;
                String name = info != null ? info.hsopName : null;
                ByteValue type;
                if (info != null) {
                    type = new ByteValue(info.hardwareVersion);
                } else {
                    type = null;
                }
                sessionInfos2.add(new SessionSummary(number, name, type));
            }
        }

        updatedErrors.addAll(performanceEntries);

        // Rows from all sections are reordered together by ItemComparator(14) before display.
        List sortedItems = ByteConverters.sortedWith(updatedErrors, new ItemComparator(14));
        IssueAdapter adapter = this.adapter;
        adapter.getClass();
        // The adapter's items are replaced as a whole, and notifyDataChanged then refreshes the
        // list.
        adapter.items = sortedItems;
        adapter.notifyDataChanged();
    }
}
