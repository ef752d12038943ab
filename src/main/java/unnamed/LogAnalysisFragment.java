package unnamed;

import androidx.lifecycle.MutableLiveData;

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
    public LogAnalysisView analysisView;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return LayoutInflation.inflate(layoutInflater, 2131492965, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        View view2 = this.requireRootView().findViewById(2131296361);
        (this.analysisView = (LogAnalysisView) view2).setListener(new WeakReference<>(this));
        MutableLiveData logResult = this.getViewModel().logResult;
        LifecycleHost owner = this.getLifecycleOwner();
        AnalysisCallback callback = new AnalysisCallback(this, 0);
        logResult.observe(owner, new ValueObserver(callback, 2));
        ProductLine productLine = AppConfig.productLine;
        ProductLine cibes = ProductLine.Cibes;
        if (productLine == cibes || productLine == ProductLine.thelift) {
            MutableLiveData historyResult = this.getViewModel().historyResult;
            LifecycleHost owner2 = this.getLifecycleOwner();
            AnalysisCallback callback2 = new AnalysisCallback(this, 1);
            historyResult.observe(owner2, new ValueObserver(callback2, 2));
        }
        if (productLine == cibes) {
            MutableLiveData eventResult = this.getViewModel().eventResult;
            LifecycleHost owner2 = this.getLifecycleOwner();
            AnalysisCallback callback2 = new AnalysisCallback(this, 2);
            eventResult.observe(owner2, new ValueObserver(callback2, 2));
        }
        MutableLiveData secondaryResult = this.getViewModel().secondaryResult;
        LifecycleHost owner2 = this.getLifecycleOwner();
        AnalysisCallback callback2 = new AnalysisCallback(this, 3);
        secondaryResult.observe(owner2, new ValueObserver(callback2, 2));
        this.updateAnalysis();
    }

    @Override
    public final void onFilterChanged(int n, boolean bl2) {
        if (bl2) {
            this.getViewModel().filterAdded.emit(new UnsignedIntValue(n));
            return;
        }
        this.getViewModel().filterRemoved.emit(new UnsignedIntValue(n));
    }

    public final void updateAnalysis() {
        ResultPair primary = this.getViewModel().getPrimaryResult();
        if (primary != null) {
            this.showError((ErrorInfo) primary.second);
            AnalysisDisplay display = this.analysisView;
            EventLogMapping secondaryMapping = null;
            if (display == null) {
                Checks.throwUninitialized("analysisView");
                throw null;
            }
            RecordsData recordsData = (RecordsData) primary.first;
            ArrayList list = recordsData != null ? recordsData.records : null;
            EventLogMapping dateSource = recordsData != null ? recordsData.applicationMapping : null;
            ResultPair history = this.getViewModel().getHistoryResult();
            if (history != null) {
                HistorySummary summary = (HistorySummary) history.first;
                if (summary != null) {
                    summary.build();
                }
            }
            ResultPair events = this.getViewModel().getEventResult();
            DeviceEvents deviceEvents;
            ArrayList list2;
            if (events != null && (deviceEvents = (DeviceEvents) events.first) != null) {
                list2 = deviceEvents.toList();
            } else {
                list2 = null;
            }
            ResultPair secondary = this.getViewModel().getSecondaryResult();
            RecordsData secondaryData;
            ArrayList secondaryRecords;
            if (secondary != null && (secondaryData = (RecordsData) secondary.first) != null) {
                secondaryRecords = secondaryData.records;
            } else {
                secondaryRecords = null;
            }
            ResultPair secondaryAgain = this.getViewModel().getSecondaryResult();
            if (secondaryAgain != null) {
                RecordsData data = (RecordsData) secondaryAgain.first;
                if (data != null) {
                    secondaryMapping = data.applicationMapping;
                }
            }
            display.showAnalysis(list, dateSource, list2, secondaryRecords, secondaryMapping);
            return;
        }
        this.showProgress();
    }
}
