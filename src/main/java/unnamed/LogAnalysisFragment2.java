/*
 * Shows a comparison of two event logs in a LogAnalysisView. Four view models are obtained lazily
 * from the fragment: the main log, a secondary log, filter state and a settings list. Once the
 * view exists, onViewCreated reads both logs' current records and mappings plus the visible
 * columns, then hands them to the layout in a single populateItems call. The layout reports
 * selections back through onFilterChanged, which posts the chosen index to the matching log's
 * progressData.
 */
package unnamed;
import androidx.lifecycle.ViewModelLazy;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import androidx.fragment.app.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import se.dorrizo.LogAnalysisView;

public final class LogAnalysisFragment2 extends Fragment implements FilterChangeListener {
	public final ViewModelLazy logViewModel;
	public final ViewModelLazy exportViewModel;
	public final ViewModelLazy filterViewModel;
	public final ViewModelLazy settingsViewModel;
	
	/**
	 * ViewModelLazy takes the class followed by store, factory and extras producers. Each model's
	 * suppliers therefore go in as first, third, second (ids 3, 5, 4 for the log model). No model
	 * is created until getValue() is first called.
	 */
	public LogAnalysisFragment2() {
		KClass logViewModel = Reflection.getOrCreateKotlinClass(EventLogViewModel.class);
		ValueSupplier logViewModel2 = new ValueSupplier(this, 3);
		ValueSupplier logViewModel3 = new ValueSupplier(this, 4);
		ValueSupplier logViewModel4 = new ValueSupplier(this, 5);
		this.logViewModel = new ViewModelLazy(logViewModel, logViewModel2, logViewModel4, logViewModel3);
		KClass exportViewModel = Reflection.getOrCreateKotlinClass(SecondaryViewModel.class);
		ValueSupplier exportViewModel2 = new ValueSupplier(this, 6);
		ValueSupplier exportViewModel3 = new ValueSupplier(this, 7);
		ValueSupplier exportViewModel4 = new ValueSupplier(this, 8);
		this.exportViewModel = new ViewModelLazy(exportViewModel, exportViewModel2, exportViewModel4, exportViewModel3);
		KClass filterViewModel = Reflection.getOrCreateKotlinClass(StateHolderBase.class);
		ValueSupplier filterViewModel2 = new ValueSupplier(this, 9);
		ValueSupplier filterViewModel3 = new ValueSupplier(this, 10);
		ValueSupplier filterViewModel4 = new ValueSupplier(this, 11);
		this.filterViewModel = new ViewModelLazy(filterViewModel, filterViewModel2, filterViewModel4, filterViewModel3);
		KClass settingsViewModel = Reflection.getOrCreateKotlinClass(SummaryViewModel.class);
		ValueSupplier settingsViewModel2 = new ValueSupplier(this, 0);
		ValueSupplier settingsViewModel3 = new ValueSupplier(this, 1);
		ValueSupplier settingsViewModel4 = new ValueSupplier(this, 2);
		this.settingsViewModel = new ViewModelLazy(settingsViewModel, settingsViewModel2, settingsViewModel4, settingsViewModel3);
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflates the analysis layout without attaching it; the fragment attaches the returned
		// view itself.
		return inflater.inflate(2131492982, container, false);
	}
	
	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		// getClass() on the argument only forces a null check on view.
		view.getClass();
		View rootView = getView();
		if (rootView != null) {
			// Looks the layout up from getView(), which returns the root built in onCreateView. If
			// the id is not found, nothing is populated.
			LogAnalysisLayoutBase layout = (LogAnalysisView) rootView.findViewById(2131296822);
			if (layout != null) {
				// The layout holds the fragment only through a weak reference, so the listener
				// cannot keep a destroyed fragment alive.
				layout.setListener(new WeakReference<>(this));
				ViewModelLazy logViewModel = this.logViewModel;
				// recordsData may not hold a file yet; in that case records and mapping are passed
				// to the layout as null.
				RecordsData logFile = (RecordsData) ((EventLogViewModel) logViewModel.getValue()).recordsData.getValue();
				ArrayList records = logFile != null ? logFile.records : null;
				RecordsData logFile2 = (RecordsData) ((EventLogViewModel) logViewModel.getValue()).recordsData.getValue();
				EventLogMapping mapping = logFile2 != null ? logFile2.applicationMapping : null;
				List filter = (List) ((StateHolderBase) this.filterViewModel.getValue()).state.getValue();
				// The visible columns come from the settings model's flagData list.
				List visibleColumns = (List) ((SummaryViewModel) this.settingsViewModel.getValue()).flagData.getValue();
				ViewModelLazy exportViewModel = this.exportViewModel;
				RecordsData exportFile = (RecordsData) ((SecondaryViewModel) exportViewModel.getValue()).recordsData.getValue();
				ArrayList exportRecords = exportFile != null ? exportFile.records : null;
				RecordsData exportFile2 = (RecordsData) ((SecondaryViewModel) exportViewModel.getValue()).recordsData.getValue();
				// Main log records and mapping come first, then the columns, then the secondary
				// log's records and mapping, each null when its file is absent.
				layout.populateItems(records, mapping, visibleColumns, exportRecords, exportFile2 != null ? exportFile2.applicationMapping : null);
			}
		}
	}
	
	@Override
	public final void onFilterChanged(int index, boolean secondary) {
		// secondary (the main log) selects the record in the main log; otherwise in the CINK log.
		if (secondary) {
			((EventLogViewModel)this.logViewModel.getValue()).progressData.setValue(new EventFormatter(index));
			return;
		}
		((SecondaryViewModel)this.exportViewModel.getValue()).progressData.setValue(new EventFormatter(index));
	}
	
}
