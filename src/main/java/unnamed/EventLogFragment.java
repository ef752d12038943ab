/*
 * Hosts an EventLogRecordsView and feeds it data from subclasses. The first updateRecords call
 * hands over the full state with the subclass filter, and later calls only refresh the application
 * mapping. showRecords re-renders with a new filter once that first load has happened.
 * onViewCreated must have run before either method, since both use eventLogRecordsView.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import se.dorrizo.EventLogRecordsView;

public abstract class EventLogFragment
        extends Fragment {

    public boolean hasLoaded;
    public EventFormatter pendingState;
    public EventLogRecordsView eventLogRecordsView;

    @Override
    public final View onCreateView(LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {

        // Inflates eventlog_fragment without attaching it to container; the returned view is
        // handed back to the fragment.
        return IteratorUtils.inflate(inflater, R.layout.eventlog_fragment, container, false);
    }

    @Override
    public void onViewCreated(final View view,
                              final Bundle savedInstanceState) {

        eventLogRecordsView = view.findViewById(R.id.eventLogRecordsView);
    }

    public final void showRecords(final RecordsFilter filter) {
        // Before the first updateRecords call this does nothing, and the filter is not kept.
        if (hasLoaded) {
            // the pending state is handed over once and then dropped
            final EventFormatter pendingState = this.pendingState;
            this.pendingState = null;
            eventLogRecordsView.updateRecordsAt(getLogState(),
                    filter,
                    pendingState);
        }
    }

    public final void updateRecords(final RecordsData state) {
        if (!hasLoaded) {
            hasLoaded = true;
            eventLogRecordsView.updateRecords(state, getRecordsFilter());
        } else {
            // After loading, only a non-null applicationMapping is applied and the rest of state
            // is ignored. A null state changes nothing.
            if (state != null) {
                final EventLogMapping dateSource = state.applicationMapping;
                if (dateSource != null) {
                    eventLogRecordsView.adapter.applicationMapping = dateSource;
                    eventLogRecordsView.adapter.refresh();
                }
            }
        }
    }

    /**
     * Returns the filter that describes which events are shown.
     */
    public abstract RecordsFilter getRecordsFilter();

    /**
     * Supplies the state that showRecords passes to the view together with the new filter.
     */
    public abstract RecordsData getLogState();
}
