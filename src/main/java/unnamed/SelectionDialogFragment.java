/*
 * Builds a dialog that lists error groups for selection and saves the chosen group ids and scroll
 * position when it closes. Subclasses supply the records, the data source and the saved state. On
 * creation, event and op occurrences are merged into groups, a leading group gathering every entry
 * is put first, and groups, entries and sub-errors are filtered or sorted before being handed to
 * the adapter with the saved selection. On dismissal the data source is unregistered and a new
 * selection state is built from the adapter's rows and the layout manager.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class SelectionDialogFragment extends BaseDialogFragment {

    /**
     * Kept for the fragment's lifetime, so the state restored when the dialog is built is held by
     * the same object whose state is saved on dismiss.
     */
    public final LinearLayoutManager layoutManager = new LinearLayoutManager(1);
    /**
     * Assigned only in onCreateDialog; onDismiss reads it without a null check, so the dialog must
     * have been created first.
     */
    public SelectionAdapter viewAdapter;

    public abstract RecordsData getSelectionData();

    public abstract void saveSelection(SelectionState savedSelection);

    public abstract SelectionState getSavedSelection();

    public abstract DataSource getDataSource();

    public abstract void unregisterDataSource(DataSource dataSource);

    @Override
    public final Dialog onCreateDialog() {
        final FragmentActivity activity = getActivity();
        final Dialog dialog;
        if (activity != null) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            final View view = getLayoutInflater().inflate(R.layout.dialog_whitelist_errors, null);

            viewAdapter = new SelectionAdapter(getDataSource());
            viewAdapter.initialize();

            final RecordsData selectionData = getSelectionData();
            final List<ColorEntry> colorEntries = selectionData != null ? selectionData.errorTypes : null;

            if (selectionData != null) {
                final ArrayList<ErrorGroup> mergedGroups = ListMerger.merge(selectionData.eventOccurances, selectionData.opOccurances, colorEntries);
                // Copied so that inserting the leading group at index 0 leaves the merged list
                // untouched.
                final ArrayList<ErrorGroup> errorGroups = new ArrayList<>(mergedGroups);
                final ArrayList<ErrorOccurrenceInfo> eventErrors = new ArrayList<>();
                for (final ErrorGroup errorGroup : errorGroups) {
                    eventErrors.addAll(errorGroup.entries);
                }

                // Leading group that holds the entries of every other group
                final ErrorGroup errorGroup = new ErrorGroup(new ColorEntry(-3, "", 0), -1000);
                // The leading group holds the same entry objects as the other groups, so later
                // changes to an entry's sub-errors show in both.
                errorGroup.entries = eventErrors;

                errorGroups.add(0, errorGroup);

                // Filtering runs after the leading group is inserted, so that group is filtered
                // like the rest.
                final Collection<ErrorGroup> filteredErrors = CollectionUtils.filter(errorGroups, new SortCriteria(21));
                final ArrayList<ErrorGroup> result = new ArrayList<>(filteredErrors);
                for (final ErrorGroup group : result) {

                    if (group.entries.size() > 1) {
                        ListSorter.sort(group.entries, new SortCriteria(7));
                    }

                    for (final ErrorOccurrenceInfo errorInfo : group.entries) {
                        ArrayList<ErrorOccurrenceInfo> newSubErrors = null;
                        // Entries without sub-errors keep null; any others get a new filtered list
                        // in place of the old one.
                        if (errorInfo.subErrors != null) {
                            final Collection<ErrorOccurrenceInfo> errorOccurrenceInfos = CollectionUtils.filter(errorInfo.subErrors, new SortCriteria(8));
                            newSubErrors = new ArrayList<>(errorOccurrenceInfos);
                        }
                        errorInfo.subErrors = newSubErrors;
                    }
                }

                // Skipped when the records are null, leaving the adapter as initialize left it.
                viewAdapter.update(result, getSavedSelection());
            }

            final RecyclerView recyclerView = view.findViewById(R.id.whitelistListView);
            recyclerView.setHasFixedSize(false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(viewAdapter);

            final DividerDecoration dividerItemDecoration = new DividerDecoration(recyclerView.getContext());
            final Drawable divider = recyclerView.getContext().getDrawable(R.drawable.drawable_divider);

            dividerItemDecoration.setDrawable(divider);
            recyclerView.addItemDecoration(dividerItemDecoration);

            // Scroll state is restored after the adapter is attached, and only when a saved
            // selection exists.
            final SelectionState savedSelection = getSavedSelection();
            if (savedSelection != null) {
                layoutManager.onRestoreInstanceState(savedSelection.layoutState);
            }

            builder.setView(view);

            // With no listener the button only dismisses, which runs onDismiss and so saves the
            // selection.
            builder.setPositiveButton("Done", null);

            dialog = builder.create();

        } else {
            // Returns a null dialog after reporting the missing activity.
            Util.fail("Activity cannot be null");
            dialog = null;
        }

        return dialog;
    }

    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        if (viewAdapter.dataSource != null) {
            unregisterDataSource(viewAdapter.dataSource);
        }
        final SelectionAdapterBase adapter = viewAdapter;
        final ArrayList<Integer> items = new ArrayList<>();
        // Only selected rows that are not headers and have a group add an id, in adapter order.
        // Example: a header, a selected group with id 5 and an unselected group with id 9 give
        // [5].
        for (final SelectableItem item : adapter.items) {
            if (item.header == null && item.selected
                    && item.group != null) {
                items.add(item.group.error.id);
            }
        }

        final Parcelable parcelable = layoutManager.onSaveInstanceState();
        final SelectionState selectionState = new SelectionState();
        selectionState.ids = items;
        // The cast requires the layout manager's saved state to be a ListState.
        selectionState.layoutState = (ListState) parcelable;
        saveSelection(selectionState);
    }
}
