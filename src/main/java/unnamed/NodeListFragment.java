/*
 * Fragment that shows a list in a RecyclerView through an ItemAdapter built in onViewCreated. It
 * observes two view-model LiveData values, hasLocation and hasAccess. bindData combines accessPair
 * and connectionPair: when both carry data it fills the adapter and passes on any error, and a
 * missing connectionPair shows progress. onResume reapplies the adapter's saved selection.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.collections.EmptyList;

public final class NodeListFragment extends BaseMapFragment {
	public SettingsHost listener;
	public ItemAdapter adapter;

	@Override
	public final void onAttach(final Context context) {
		context.getClass();
		super.onAttach(context);
		// listener stays null unless the host context implements SettingsHost.
		listener = context instanceof SettingsHost ? (SettingsHost) context : null;
	}

	@Override
	public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle savedInstanceState) {
		return IteratorUtils.inflate(layoutInflater, 2131492972, viewGroup, false);
	}

	@Override
	public final void onResume() {
		super.onResume();
		final ItemAdapter itemAdapter = adapter;
		// adapter is assigned only in onViewCreated, so reaching this before the view exists
		// throws.
		if (itemAdapter == null) {
			Checks.throwUninitializedPropertyAccessException("vieWadapter");
			throw null;
		} else {
			// Clear the selection first so that re-selecting the same index takes effect
			final int selectedIndex = itemAdapter.selectedPosition;
			itemAdapter.selectedPosition = -1;
			itemAdapter.selectIndex(selectedIndex);
		}
	}

	@Override
	public final void onViewCreated(final View view, final Bundle savedInstanceState) {
		view.getClass();
		super.onViewCreated(view, savedInstanceState);
		final Context context = view.getContext();
		context.getClass();
		// Each view creation builds a fresh adapter with an empty list, which bindData below fills
		// from the view model.
		adapter = new ItemAdapter(context.getColor(2131034244), context.getColor(2131035104), EmptyList.INSTANCE, new StatusChangeHandler(NodeListFragment.this, 0));
		final View view2 = getView();
		// Without a view or a node_list RecyclerView, the adapter is still created but never
		// attached.
		if (view2 != null) {
			final RecyclerView recyclerView = (RecyclerView) view2.findViewById(R.id.node_list);
			if (recyclerView != null) {
				recyclerView.getContext();
				recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
				final ItemAdapter itemAdapter = adapter;
				if (itemAdapter == null) {
					Checks.throwUninitializedPropertyAccessException("vieWadapter");
					throw null;
				}
				recyclerView.setAdapter(itemAdapter);
				recyclerView.addItemDecoration(new DividerDecoration(recyclerView.getContext()));
				recyclerView.setHasFixedSize(true);
			}
		}
		final MutableLiveData nodesLiveData = getViewModel().hasLocation;
		// Both observers are bound to the view lifecycle, so they stop with the view rather than
		// with the fragment.
		nodesLiveData.observe(getViewLifecycleOwner(), new ValueObserver(new StatusChangeHandler(NodeListFragment.this, 1), 2));
		final MutableLiveData dtoLiveData = getViewModel().hasAccess;
		dtoLiveData.observe(getViewLifecycleOwner(), new ValueObserver(new StatusChangeHandler(NodeListFragment.this, 2), 2));
		bindData();
	}

	public final void bindData() {
		final Pair2 nodesResult = getViewModel().accessPair();
		// A null accessPair leaves the view unchanged; a null connectionPair falls through to
		// showProgress.
		if (nodesResult != null) {
			final Pair2 dtoResult = getViewModel().connectionPair();
			if (dtoResult != null) {
				final ElevatorConfigs nodeSnapshot = (ElevatorConfigs) nodesResult.first;
				if (nodeSnapshot != null) {
					final FleetElevatorNodesDTO fleetElevatorNodesDTO = (FleetElevatorNodesDTO) dtoResult.first;
					if (fleetElevatorNodesDTO != null) {
						final ItemAdapter itemAdapter = adapter;
						if (itemAdapter == null) {
							Checks.throwUninitializedPropertyAccessException("vieWadapter");
							throw null;
						}
						final ArrayList distinctNodes = fleetElevatorNodesDTO.distinctNodes();
						final ArrayList nodes = nodeSnapshot.toList();
						// visibleSections gets the DTO's distinct nodes, with the snapshot list as
						// the filter's items, and its result replaces the adapter items before
						// refresh.
						final StoredSettingsFilter default1 = new StoredSettingsFilter();
						default1.items = nodes;
						itemAdapter.items = default1.visibleSections(distinctNodes);
						itemAdapter.refresh();
					}
				}
				final ErrorInfo error = (ErrorInfo) nodesResult.second;
				ErrorInfo e;
				// The accessPair error takes precedence over the connectionPair one; showError is
				// called even when both are null and even after the list was filled.
				if (error == null) {
					e = (ErrorInfo) dtoResult.second;
				} else {
					e = error;
				}
				showError(e);
				return;
			}
			showProgress();
		}
	}
}
