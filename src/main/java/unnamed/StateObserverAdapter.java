/*
 * One Function1 class whose action code picks which state change of its TeachStepFragment it
 * handles. Actions 0 and 2 read the view model's current result and push records into the
 * fragment's records view, action 1 applies an application mapping, and the default path stores a
 * pending range and installs a new filter. Actions 1 and 2 act only while the view model's active
 * value is TRUE.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import se.dorrizo.EventLogRecordsView;

public final class StateObserverAdapter implements Function1 {
    public final int action;
    public final TeachStepFragment owner;

    public StateObserverAdapter(TeachStepFragment teachStepFragment, int i) {
        this.action = i;
        this.owner = teachStepFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.action;
        TeachStepFragment deliveryRecordsFragment = this.owner;
        switch (i) {
            // A non-null current result means data or an error is ready; null means still loading,
            // so progress is shown instead.
            case 0: {
                Boolean bool = (Boolean) obj;
                NodeLogbookController logbookViewModel = deliveryRecordsFragment.getViewModel();
                WriteRequest resourceEvent = logbookViewModel.currentResult();
                if (resourceEvent != null) {
                    // The error part may be null, in which case showError only hides progress.
                    deliveryRecordsFragment.showError((ErrorInfo) resourceEvent.second);
                    RecordsData mappedRecords = (RecordsData) resourceEvent.first;
                    if (mappedRecords != null) {
                        EventLogRecordsView recordsView = deliveryRecordsFragment.recordsView;
                        if (recordsView != null) {
                            recordsView.showRecords(mappedRecords, (RecordsFilter) deliveryRecordsFragment.getViewModel().filter.getValue());
                        }
                    }
                } else {
                    deliveryRecordsFragment.showProgress();
                }
                return unit;
            }
            case 1: {
                RecordsData records = (RecordsData) obj;
                // areEqual against TRUE also treats a null active value as inactive, so nothing is
                // applied then.
                if (RuntimeEquality.areEqual(deliveryRecordsFragment.getViewModel().active.getValue(), Boolean.TRUE) && records != null) {
                    ApplicationMapping mapping = records.applicationMapping;
                    if (mapping != null) {
                        EventLogRecordsView recordsView = deliveryRecordsFragment.recordsView;
                        if (recordsView != null) {
                            recordsView.adapter.mapping = mapping;
                            ByteReader.restoreRecyclerState(recordsView.recyclerView);
                        }
                    }
                }
                return unit;
            }
            case 2: {
                RecordsFilter filter = (RecordsFilter) obj;
                SizeValue range = deliveryRecordsFragment.pendingRange;
                RecordsData mappedRecords = null;
                // The pending range is consumed here even when inactive, so it is applied to at
                // most one filter update.
                deliveryRecordsFragment.pendingRange = null;
                if (RuntimeEquality.areEqual(deliveryRecordsFragment.getViewModel().active.getValue(), Boolean.TRUE)) {
                    WriteRequest resourceEvent2 = deliveryRecordsFragment.getViewModel().currentResult();
                    if (resourceEvent2 != null) {
                        mappedRecords = (RecordsData) resourceEvent2.first;
                    }
                    EventLogRecordsView recordsView = deliveryRecordsFragment.recordsView;
                    if (recordsView != null) {
                        // Records may be null when no result exists yet; updateRecords receives
                        // that null as is.
                        recordsView.updateRecords(mappedRecords, filter, range);
                    }
                }
                return unit;
            }
            default: {
                // The range is stored before the filter is replaced, so code reading pendingRange
                // afterwards, such as action 2, finds it.
                deliveryRecordsFragment.pendingRange = (SizeValue) obj;
                NodeLogbookController logbookViewModel2 = deliveryRecordsFragment.getViewModel();
                RecordsFilter filter2 = new RecordsFilter();
                logbookViewModel2.filter.setValue(filter2);
                ParcelWriter.writeTag(filter2, "CINK");
                return unit;
            }
        }
    }
}
