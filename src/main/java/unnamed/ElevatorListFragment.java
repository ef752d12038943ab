/*
 * Shows the filtered elevator list from a fleet view model in a RecyclerView and keeps it in step
 * with that model. onViewCreated builds the adapter, fills it from the view model, sets up the
 * list view, and observes the fleet state and the search query through StateUpdateHandler
 * instances with codes 1 and 2. onResume clears any highlighted row, and refreshAdapter reloads
 * the items and the details flag. elevatorAdapter is only assigned in onViewCreated, so onResume
 * and refreshAdapter throw UninitializedPropertyAccessException if they run before it.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import androidx.lifecycle.LifecycleOwner;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import androidx.lifecycle.ViewModelLazy;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import se.dorrizo.R;

public final class ElevatorListFragment extends Fragment {
    /**
     * Assigned in onViewCreated; read by onResume and refreshAdapter.
     */
    public LiftList elevatorAdapter;
    public final ViewModelLazy viewModel;

    public ElevatorListFragment() {
        final KClass viewModelClass = Reflection.getOrCreateKotlinClass(FleetViewModel.class);
        final ViewModelProducer functionBit = new ViewModelProducer(this, 0);
        final ViewModelProducer factoryBit = new ViewModelProducer(this, 1);
        final ViewModelProducer extrasBit = new ViewModelProducer(this, 2);
        // ViewModelLazy takes the class and then the store, factory and extras producers, so
        // producers 0, 2 and 1 fill those slots in that order. Nothing is created until
        // getViewModel first runs.
        this.viewModel = new ViewModelLazy(viewModelClass, functionBit, extrasBit, factoryBit);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return IteratorUtils.inflate(inflater, R.layout.fragment_elevators, container, false);
    }

    @Override
    public final void onResume() {
        super.onResume();

        LiftList elevatorAdapter = this.elevatorAdapter;
        if (elevatorAdapter != null) {
            // selectedPosition -1 means no row is highlighted. Resetting it and redrawing only the
            // row that was selected clears a selection left over from before the pause.
            int lastSelectedPosition = elevatorAdapter.selectedPosition;
            if (lastSelectedPosition != -1) {
                elevatorAdapter.selectedPosition = -1;
                elevatorAdapter.notifyItemChanged(lastSelectedPosition);
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("elevatorAdapter");
            throw null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Throws NullPointerException for a null view.
        view.getClass();

        final StateUpdateHandler liftFunction = new StateUpdateHandler(this, 0);
        LiftList adapter = new LiftList(liftFunction);
        this.elevatorAdapter = adapter;
        // The adapter starts with no current location and no times shown; the list comes from the
        // view model.
        adapter.currentLocation = null;
        adapter.showTime = false;
        List elevators = getViewModel().getFilteredElevators();
        // Rejects a null list before it becomes the adapter's items.
        elevators.getClass();
        adapter.items = elevators;
        adapter.notifyDataSetChanged();

        View elevatorsView = getView();
        if (elevatorsView != null) {
            // If the fragment has no view or the layout has no elevator_list, the list is not set
            // up, but the observers below are still registered.
            RecyclerView recyclerView = elevatorsView.findViewById(R.id.elevator_list);
            if (recyclerView != null) {

                Context context = recyclerView.getContext();
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
                recyclerView.setLayoutManager(layoutManager);

                adapter = this.elevatorAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("elevatorAdapter");
                    throw null;
                }

                RecyclerView.Adapter recyclerAdapter = (RecyclerView.Adapter) adapter;
                recyclerView.setAdapter(recyclerAdapter);

                Context dividerContext = recyclerView.getContext();
                RecyclerView.ItemDecoration divider = new DividerDecoration(dividerContext);
                recyclerView.addItemDecoration(divider);

                recyclerView.setHasFixedSize(true);
                AppUtils.applyPaddingInsets(recyclerView);

            }
        }

        // Observers are bound to the view lifecycle owner, so LiveData removes them when the view
        // is destroyed, and a new view registers a fresh set without keeping the old ones.
        MutableLiveData fleetLive = getViewModel().fleetState;
        LifecycleOwner ownerQ = getViewLifecycleOwner();
        final StateUpdateHandler searchUpdate = new StateUpdateHandler(this, 1);
        ValueObserver observer = new ValueObserver(searchUpdate, 3);
        fleetLive.observe(ownerQ, observer);

        MutableLiveData updateLive = getViewModel().searchQuery;
        LifecycleOwner ownerQ2 = getViewLifecycleOwner();
        final StateUpdateHandler updateUpdate = new StateUpdateHandler(this, 2);
        ValueObserver updateObserver = new ValueObserver(updateUpdate, 3);
        updateLive.observe(ownerQ2, updateObserver);
    }

    public final void refreshAdapter() {
        LiftList adapter = this.elevatorAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("elevatorAdapter");
            throw null;
        }

        // Details are shown only on the Cibes product line and only when the current fleet result
        // reports a fleet; a null result leaves them hidden.
        boolean showFleetLabel = false;

        if (AppConfig.productLine == ProductLine.Cibes) {
            SearchResult result = (SearchResult) getViewModel().fleetState.getValue();

            if (result != null) {
                boolean hasFleet = result.hasFleet();
                showFleetLabel = hasFleet;
            }
        }

        adapter.showDetails = showFleetLabel;
        List elevators = getViewModel().getFilteredElevators();
        List elevatorsCopy = CollectionUtils.toList((Iterable) elevators);
        adapter.items = elevatorsCopy;

        adapter.notifyDataSetChanged();
    }

    public final FleetViewModel getViewModel() {
        // The first call creates or fetches the view model through the lazy; later calls return
        // the same instance.
        return (FleetViewModel) viewModel.getValue();
    }
}
