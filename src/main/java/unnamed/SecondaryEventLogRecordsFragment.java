/*
 * Shows the secondary log's records. It binds the table view to this fragment and watches three
 * live values of the shared view model. Each change is routed to a FragmentCallback chosen by
 * index, and a picked record is pushed back into the view model. Reads of the current filter and
 * records come straight from the live values.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;

import android.os.Bundle;
import android.view.View;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Reflection;

import se.dorrizo.EventLogRecordsView;

/**
 * Records table of the secondary (power unit, "CINK") event log: EventLogRecordsFragment's job on
 * the activity's SecondaryViewModel.
 */
public final class SecondaryEventLogRecordsFragment extends EventLogFragment implements Listener {
    /**
     * The view model is created on first use. Because it is keyed by class, fragments that ask for
     * SecondaryViewModel through the same owner get the same instance.
     */
    public final ViewModelLazy viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SecondaryViewModel.class),
            new ViewModelOwnerSupplier(this, 0), new ViewModelOwnerSupplier(this, 2), new ViewModelOwnerSupplier(this, 1));

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventLogRecordsView recordsView = (EventLogRecordsView) view.findViewById(R.id.eventLogRecordsView);
        if (recordsView != null) {
            // The table holds this fragment only weakly, so the view alone does not keep the
            // fragment reachable.
            recordsView.setTableActionListener(new WeakReference<>(this));
        }
        // Observing with the view's lifecycle owner detaches the observers when the view is
        // destroyed, so a recreated view does not get duplicate callbacks.
        LifecycleOwner owner = getViewLifecycleOwner();
        MutableLiveData liveData = getViewModel().filterData;
        // Index 0 receives filter changes, 1 record changes and 2 progress changes.
        liveData.observe(owner, new ValueObserver(new FragmentCallback(this, 0), 5));
        liveData = getViewModel().recordsData;
        liveData.observe(owner, new ValueObserver(new FragmentCallback(this, 1), 5));
        liveData = getViewModel().progressData;
        liveData.observe(owner, new ValueObserver(new FragmentCallback(this, 2), 5));
    }

    @Override
    public final RecordsFilter getRecordsFilter() {
        // Returns null until a filter has been set.
        return (RecordsFilter) getViewModel().filterData.getValue();
    }

    @Override
    public final RecordsData getLogState() {
        return (RecordsData) getViewModel().recordsData.getValue();
    }

    @Override
    public final void onEvent(EventRecord record) {
        // setValue must be called on the main thread; observers of statusData get the picked
        // record.
        getViewModel().statusData.setValue(record);
    }

    public final SecondaryViewModel getViewModel() {
        // The first call builds the view model, so a call before the fragment is attached cannot
        // resolve its owner.
        return (SecondaryViewModel) this.viewModelLazy.getValue();
    }
}
