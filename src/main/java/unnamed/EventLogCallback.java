/*
 * One Function1 whose behaviour is picked by switchingId, every case acting on the shared
 * EventLogViewModel and, where present, its recordsView, and every case returning Unit. Case 0
 * refreshes the error and records from the state pair, case 1 applies a new date mapping, and case
 * 2 redraws with a new filter and consumes pendingFormatter. Any other id stores a formatter in
 * pendingFormatter and then sets a fresh RecordsFilter on the state.
 */
package unnamed;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import se.dorrizo.EventLogRecordsView;

public final class EventLogCallback implements Function1 {
    public final int switchingId;
    public final EventLogViewModel viewModel;

    public EventLogCallback(EventLogViewModel eventLogViewModel, int i) {
        this.switchingId = i;
        this.viewModel = eventLogViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.switchingId;
        Unit unit = Unit.INSTANCE;
        EventLogViewModel eventLogViewModel = this.viewModel;
        switch (i) {
            case 0:
                Pair2 result = eventLogViewModel.getState().getValue();
                // A null pair clears the records. Otherwise the error is always taken from second,
                // while records are pushed only when first is non-null and a view is attached.
                if (result != null) {
                    eventLogViewModel.setError((ErrorState) result.second);
                    RecordsData records = (RecordsData) result.first;
                    if (records != null) {
                        EventLogRecordsView eventLogRecordsView = eventLogViewModel.recordsView;
                        if (eventLogRecordsView != null) {
                            eventLogRecordsView.updateRecords(records, (RecordsFilter) eventLogViewModel.getState().filter.getValue());
                        }
                    }
                } else {
                    eventLogViewModel.clearRecords();
                }
                return unit;
            case 1:
                RecordsData recordsData = (RecordsData) obj;
                // Acts only when enabled holds exactly TRUE, so a null or false value leaves the
                // view alone, as does null data or a null mapping.
                if (Checks.areEqual(eventLogViewModel.getState().enabled.getValue(), Boolean.TRUE) && recordsData != null) {
                    EventLogMapping dateSource = recordsData.applicationMapping;
                    if (dateSource != null) {
                        EventLogRecordsView eventLogRecordsView2 = eventLogViewModel.recordsView;
                        if (eventLogRecordsView2 != null) {
                            eventLogRecordsView2.adapter.dateSource = dateSource;
                            AppUtils.restoreRecyclerState(eventLogRecordsView2.recyclerView);
                        }
                    }
                }
                return unit;
            case 2:
                RecordsFilter recordFilter = (RecordsFilter) obj;
                EventFormatter eventFormatter = eventLogViewModel.pendingFormatter;
                RecordsData recordsData2 = null;
                // The formatter is cleared before the enabled check, so it is used at most once
                // and is dropped even when the log is disabled.
                eventLogViewModel.pendingFormatter = null;
                if (Checks.areEqual(eventLogViewModel.getState().enabled.getValue(), Boolean.TRUE)) {
                    Pair2 value = eventLogViewModel.getState().getValue();
                    if (value != null) {
                        recordsData2 = (RecordsData) value.first;
                    }
                    EventLogRecordsView eventLogRecordsView3 = eventLogViewModel.recordsView;
                    if (eventLogRecordsView3 != null) {
                        // recordsData2 stays null when the state has no pair, and is passed on as
                        // null.
                        eventLogRecordsView3.updateRecordsAt(recordsData2, recordFilter, eventFormatter);
                    }
                }
                return unit;
            default:
                // Stores the formatter for the next case-2 call to pick up, then sets a new
                // default filter.
                eventLogViewModel.pendingFormatter = (EventFormatter) obj;
                eventLogViewModel.getState().setValue(new RecordsFilter());
                return unit;
        }
    }
}
