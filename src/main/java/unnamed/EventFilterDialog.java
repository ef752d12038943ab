/*
 * Builds a multi-choice list from the current records of an activity-scoped view model, with one
 * item per error occurrence, pre-ticked from the current filter. The ticks live in an array shared
 * by the dialog's listeners. Done turns the ticked codes into a new RecordsFilter, publishes it,
 * stores it and refreshes the options menu. Cancel leaves both the filter and storage untouched.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;

/**
 * The event filter of the main event log tab: the errors of the log (events, then operation
 * errors) to tick; the ticked ones become the log's RecordsFilter whitelist (none ticked = all
 * records shown), published to the tab's view model and stored under the log's key.
 */
public class EventFilterDialog extends DialogFragment {
    public final String TAG = "EventFilterDialog";

    /** The view model of the filtered log. */
    public Class viewModelClass() {
        // A subclass can override this together with filterKey to point the dialog at another log.
        // The class must be EventLogViewModel or a subclass, since onCreateDialog casts to it.
        return EventLogViewModel.class;
    }

    /** The key the filter is stored under (MappingStore): the log's hsop. */
    public String filterKey(EventLogViewModel viewModel) {
        return viewModel.tabKey;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        EventLogViewModel viewModel = (EventLogViewModel) new ViewModelProvider(requireActivity()).get(viewModelClass());
        RecordsData records = (RecordsData) viewModel.recordsData.getValue();
        RecordsFilter filter = (RecordsFilter) viewModel.filterData.getValue();
        ArrayList errors = new ArrayList();
        // With no records yet the list is empty, and Done stores an empty filter.
        if (records != null) {
            errors.addAll(records.eventOccurances);
            errors.addAll(records.opOccurances);
        }
        int count = errors.size();
        String[] names = new String[count];
        boolean[] checked = new boolean[count];
        int[] codes = new int[count];
        for (int i = 0; i < count; i++) {
            ErrorOccurrenceInfo info = (ErrorOccurrenceInfo) errors.get(i);
            codes[i] = info.getErrorCode();
            String text = info.error.display != null ? info.error.display : "";
            names[i] = info.error.errNo + ": " + text + " (" + info.occurrences + ")";
            // Example: codes 5 and 9 with a filter holding 9 give checked {false, true}; a null or
            // empty filter leaves every item unticked.
            checked[i] = filter != null && !filter.isEmpty() && filter.ids.contains(Integer.valueOf(codes[i]));
        }
        return new AlertDialog.Builder(requireActivity())
                .setTitle("Filter")
                .setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton("Done", (dialog, which) -> {
                    // Collects codes in list order; ticking nothing yields an empty whitelist,
                    // which shows every record.
                    ArrayList ids = new ArrayList();
                    for (int i = 0; i < count; i++) {
                        if (checked[i]) {
                            ids.add(Integer.valueOf(codes[i]));
                        }
                    }
                    RecordsFilter newFilter = new RecordsFilter();
                    newFilter.ids = ids;
                    viewModel.filterData.setValue(newFilter);
                    MappingStore.save(newFilter, filterKey(viewModel));
                    requireActivity().invalidateOptionsMenu();
                })
                .setNegativeButton("Cancel", null)
                .create();
    }
}
