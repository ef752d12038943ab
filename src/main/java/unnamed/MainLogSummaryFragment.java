/*
 * Supplies the summary tab with the event log's records and recomputes them whenever the records,
 * the filter or the summary-filter switch change. getSummary returns the records as they are, or a
 * filtered copy when records and filter are both present and the switch is on. A subclass can
 * point at another view model by overriding viewModelClass.
 */
package unnamed;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;

import android.os.Bundle;
import android.view.View;

import kotlin.jvm.internal.Reflection;

/**
 * Summary tab of the main event log: the errors of the activity's EventLogViewModel records; with
 * summaryFilterEnabled set, of the records that pass the log's event filter.
 */
public class MainLogSummaryFragment extends LogSummaryFragment {
    /**
     * This is a field initializer, so viewModelClass() runs during construction; an override must
     * not rely on subclass fields, which are not yet set. The view model itself is only resolved
     * on the first getViewModel call.
     */
    public final ViewModelLazy viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(viewModelClass()),
            new ViewModelOwnerSupplier(this, 0), new ViewModelOwnerSupplier(this, 2), new ViewModelOwnerSupplier(this, 1));

    /** The view model whose log this tab sums up. */
    public Class viewModelClass() {
        return EventLogViewModel.class;
    }

    public final EventLogViewModel getViewModel() {
        return (EventLogViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // One observer serves all three sources, so any change recomputes the whole summary.
        Observer refresh = value -> refreshSummary();
        EventLogViewModel viewModel = getViewModel();
        // Observers are bound to the view lifecycle, so they stop with the view and are not
        // doubled when the view is recreated.
        viewModel.recordsData.observe(getViewLifecycleOwner(), refresh);
        viewModel.filterData.observe(getViewLifecycleOwner(), refresh);
        viewModel.summaryFilterEnabled.observe(getViewLifecycleOwner(), refresh);
    }

    @Override
    public final RecordsData getSummary() {
        EventLogViewModel viewModel = getViewModel();
        RecordsData records = (RecordsData) viewModel.recordsData.getValue();
        RecordsFilter filter = (RecordsFilter) viewModel.filterData.getValue();
        // Boolean.TRUE.equals treats a null switch as off. A missing filter returns the unfiltered
        // records, and missing records return null.
        if (records != null && filter != null && Boolean.TRUE.equals(viewModel.summaryFilterEnabled.getValue())) {
            // The filtered result is a copy, so the value held in recordsData is left unchanged.
            return records.copyFiltered(filter);
        }
        return records;
    }

    @Override
    public final boolean isSummaryVisible() {
        // Operation errors are listed after the events.
        return true;
    }
}
