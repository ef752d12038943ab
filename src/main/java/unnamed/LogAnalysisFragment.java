/*
 * Fragment that shows a LogAnalysisView and keeps it filled from its view model. onViewCreated
 * binds the view, registers the fragment as its filter listener and attaches up to four LiveData
 * observers. Each observer routes through an AnalysisCallback with its own index. updateAnalysis
 * reads the current pairs from the view model and either fills the view or shows progress. Filter
 * changes are written as EventFormatter values into one of two activity-scoped view models.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import se.dorrizo.LogAnalysisView;

public final class LogAnalysisFragment
extends BaseMapFragment
implements FilterChangeListener {
    /**
     * Set in onViewCreated; updateAnalysis reports it as uninitialized if it is still null.
     */
    public LogAnalysisView analysisView;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(2131492965, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        View view2 = this.requireView().findViewById(2131296361);
        (this.analysisView = (LogAnalysisView) view2).setListener(new WeakReference<>(this));
        MutableLiveData logResult = this.getViewModel().dataLive;
        // Observers are tied to the view lifecycle owner, so they are removed when the view is
        // destroyed, even if the fragment lives on.
        LifecycleOwner owner = this.getViewLifecycleOwner();
        AnalysisCallback callback = new AnalysisCallback(this, 0);
        logResult.observe(owner, new ValueObserver(callback, 2));
        ProductLine productLine = AppConfig.productLine;
        ProductLine cibes = ProductLine.Cibes;
        // hasLocation is observed for Cibes and thelift, hasAccess only for Cibes, and dataLive
        // and hasRecords for every product line.
        if (productLine == cibes || productLine == ProductLine.thelift) {
            MutableLiveData historyResult = this.getViewModel().hasLocation;
            LifecycleOwner owner2 = this.getViewLifecycleOwner();
            AnalysisCallback callback2 = new AnalysisCallback(this, 1);
            historyResult.observe(owner2, new ValueObserver(callback2, 2));
        }
        if (productLine == cibes) {
            MutableLiveData eventResult = this.getViewModel().hasAccess;
            LifecycleOwner owner2 = this.getViewLifecycleOwner();
            AnalysisCallback callback2 = new AnalysisCallback(this, 2);
            eventResult.observe(owner2, new ValueObserver(callback2, 2));
        }
        MutableLiveData secondaryResult = this.getViewModel().hasRecords;
        LifecycleOwner owner2 = this.getViewLifecycleOwner();
        AnalysisCallback callback2 = new AnalysisCallback(this, 3);
        secondaryResult.observe(owner2, new ValueObserver(callback2, 2));
        // Fills the view at once from the view model's current state.
        this.updateAnalysis();
    }

    @Override
    public final void onFilterChanged(int n, boolean bl2) {
        // bl2 picks the target: true writes to EventLogViewModel's progressData, false to
        // SecondaryViewModel's. Both are obtained from the activity's provider, so they are shared
        // with other fragments of that activity.
        if (bl2) {
            new ViewModelProvider(requireActivity()).get(EventLogViewModel.class).progressData.setValue(new EventFormatter(n));
            return;
        }
        new ViewModelProvider(requireActivity()).get(SecondaryViewModel.class).progressData.setValue(new EventFormatter(n));
    }

    /**
     * Without the records pair, only progress is shown. Otherwise the pair's second value goes to
     * showError. The view then gets records and mapping from the records pair, distinct nodes from
     * the connection pair (only when fleetCpus is set), and records and mapping from the logbook
     * pair. Any missing part is passed as null.
     */
    public final void updateAnalysis() {
        Pair2 primary = this.getViewModel().recordsPair();
        if (primary != null) {
            this.showError((ErrorInfo) primary.second);
            LogAnalysisView display = this.analysisView;
            EventLogMapping secondaryMapping = null;
            if (display == null) {
                Checks.throwUninitialized("analysisView");
                throw null;
            }
            RecordsData recordsData = (RecordsData) primary.first;
            ArrayList list = recordsData != null ? recordsData.records : null;
            EventLogMapping dateSource = recordsData != null ? recordsData.applicationMapping : null;
            Pair2 history = this.getViewModel().accessPair();
            if (history != null) {
                ElevatorConfigs summary = (ElevatorConfigs) history.first;
                if (summary != null) {
                    summary.toList();
                }
            }
            Pair2 events = this.getViewModel().connectionPair();
            FleetElevatorNodesDTO deviceEvents;
            ArrayList list2;
            // The short-circuit order matters: first is read only when events is non-null, and
            // fleetCpus only when first is non-null.
            if (events != null && (deviceEvents = (FleetElevatorNodesDTO) events.first) != null && deviceEvents.fleetCpus != null) {
                list2 = deviceEvents.distinctNodes();
            } else {
                list2 = null;
            }
            Pair2 secondary = this.getViewModel().logbookPair();
            RecordsData secondaryData;
            ArrayList secondaryRecords;
            if (secondary != null && (secondaryData = (RecordsData) secondary.first) != null) {
                secondaryRecords = secondaryData.records;
            } else {
                secondaryRecords = null;
            }
            Pair2 secondaryAgain = this.getViewModel().logbookPair();
            if (secondaryAgain != null) {
                RecordsData data = (RecordsData) secondaryAgain.first;
                if (data != null) {
                    secondaryMapping = data.applicationMapping;
                }
            }
            display.populateItems(list, dateSource, list2, secondaryRecords, secondaryMapping);
            return;
        }
        this.showProgress();
    }
}
