package unnamed;
import androidx.lifecycle.ViewModelLazy;

import androidx.fragment.app.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import se.dorrizo.LogAnalysisView;

/**
 * The four view models are obtained through Wrapper.getValue, each built from its class and three
 * ValueSupplier ids.
 */
public final class LogAnalysisFragment2 extends Fragment implements TabChangeListener {
	public final ViewModelLazy logViewModel;
	public final ViewModelLazy exportViewModel;
	public final ViewModelLazy filterViewModel;
	public final ViewModelLazy settingsViewModel;
	
	public LogAnalysisFragment2() {
		ClassRef logViewModel = ClassRefs.getKotlinClass(LogViewModel.class);
		ValueSupplier logViewModel2 = new ValueSupplier(this, 3);
		ValueSupplier logViewModel3 = new ValueSupplier(this, 4);
		ValueSupplier logViewModel4 = new ValueSupplier(this, 5);
		// The suppliers go in as second, fourth, third (ids 3, 5, 4). Every view model below keeps
		// this order, and ids 0 to 11 are each used once.
		this.logViewModel = new ViewModelLazy(logViewModel, logViewModel2, logViewModel4, logViewModel3);
		ClassRef exportViewModel = ClassRefs.getKotlinClass(CinkSettingsViewModel.class);
		ValueSupplier exportViewModel2 = new ValueSupplier(this, 6);
		ValueSupplier exportViewModel3 = new ValueSupplier(this, 7);
		ValueSupplier exportViewModel4 = new ValueSupplier(this, 8);
		this.exportViewModel = new ViewModelLazy(exportViewModel, exportViewModel2, exportViewModel4, exportViewModel3);
		ClassRef filterViewModel = ClassRefs.getKotlinClass(StateHolderBase.class);
		ValueSupplier filterViewModel2 = new ValueSupplier(this, 9);
		ValueSupplier filterViewModel3 = new ValueSupplier(this, 10);
		ValueSupplier filterViewModel4 = new ValueSupplier(this, 11);
		this.filterViewModel = new ViewModelLazy(filterViewModel, filterViewModel2, filterViewModel4, filterViewModel3);
		ClassRef settingsViewModel = ClassRefs.getKotlinClass(SettingsViewModel.class);
		ValueSupplier settingsViewModel2 = new ValueSupplier(this, 0);
		ValueSupplier settingsViewModel3 = new ValueSupplier(this, 1);
		ValueSupplier settingsViewModel4 = new ValueSupplier(this, 2);
		this.settingsViewModel = new ViewModelLazy(settingsViewModel, settingsViewModel2, settingsViewModel4, settingsViewModel3);
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// false keeps the inflated layout detached from container; the fragment host attaches the
		// returned view.
		return StringFormatter.inflate(inflater, 2131492982, container, false);
	}
	
	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		view.getClass();
		// Reads the stored rootView, not the view parameter. Nothing is populated if it or the
		// layout is missing.
		View rootView = getView();
		if (rootView != null) {
			LogAnalysisLayoutBase layout = (LogAnalysisView) rootView.findViewById(2131296822);
			if (layout != null) {
				// Held weakly so the layout does not keep this fragment alive.
				layout.setListener(new WeakReference<>(this));
				ViewModelLazy logViewModel = this.logViewModel;
				RecordsData logFile = (RecordsData) ((LogViewModel) logViewModel.getValue()).logFile.d();
				// Records and mapping are null while no log file is loaded. The same holds for the
				// export data below.
				ArrayList records = logFile != null ? logFile.records : null;
				RecordsData logFile2 = (RecordsData) ((LogViewModel) logViewModel.getValue()).logFile.d();
				EventLogMapping mapping = logFile2 != null ? logFile2.applicationMapping : null;
				List filter = (List) ((StateHolderBase) this.filterViewModel.getValue()).filter.d();
				List visibleColumns = (List) ((SettingsViewModel) this.settingsViewModel.getValue()).visibleColumns.d();
				ViewModelLazy exportViewModel = this.exportViewModel;
				RecordsData exportFile = (RecordsData) ((CinkSettingsViewModel) exportViewModel.getValue()).logFile.d();
				ArrayList exportRecords = exportFile != null ? exportFile.records : null;
				RecordsData exportFile2 = (RecordsData) ((CinkSettingsViewModel) exportViewModel.getValue()).logFile.d();
				layout.populateItems(records, mapping, visibleColumns, exportRecords, exportFile2 != null ? exportFile2.applicationMapping : null);
			}
		}
	}
	
	@Override
	public final void onTabChanged(int index, boolean secondary) {
		// secondary selects the LogViewModel tab; otherwise the CinkSettingsViewModel tab is set.
		if (secondary) {
			((LogViewModel)this.logViewModel.getValue()).selectedTab.g(new EventFormatter(index));
			return;
		}
		((CinkSettingsViewModel)this.exportViewModel.getValue()).selectedTab.g(new EventFormatter(index));
	}
	
}
