/*
 * Fragment that shows the fleet on a map view. It inflates the layout, wires the map to the host
 * activity and to itself as a listener, seeds it with the view model's filtered elevators, and
 * re-renders whenever fleet state or the search query changes. Map readiness and the frame button
 * both zoom to the whole fleet, and pause and resume are forwarded to the map.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.content.Context;
import kotlin.jvm.internal.Reflection;
import se.dorrizo.R;

import androidx.lifecycle.ViewModelLazy;
import kotlin.reflect.KClass;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

import se.dorrizo.FleetMapView;

public final class FleetMapFragment extends Fragment implements MapListener {

    public FleetMapView map;

    public final ViewModelLazy viewModel;

    public FleetMapFragment() {
        KClass modelClass = Reflection.getOrCreateKotlinClass(FleetViewModel.class);
        ServiceAccessor firstAccessor = new ServiceAccessor(this, 0);
        ServiceAccessor secondAccessor = new ServiceAccessor(this, 1);
        ServiceAccessor thirdAccessor = new ServiceAccessor(this, 2);
        // Argument order matters: ViewModelLazy takes the model class, then the store, factory and
        // extras producers, so accessor 0 supplies the store, accessor 2 the factory and accessor
        // 1 the extras.
        this.viewModel = new ViewModelLazy(modelClass, firstAccessor, thirdAccessor, secondAccessor);
    }

    /**
     * The view model is created on the first call and reused afterwards.
     */
    public final FleetViewModel getViewModel() {
        return (FleetViewModel) viewModel.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here (false) because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_fleet_map, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        View mapView = requireView().findViewById(R.id.map);
        mapView.getClass();
        FleetMapView fleetMap = (FleetMapView) mapView;
        this.map = fleetMap;
        Context fragmentContext = requireContext();
        fragmentContext.getClass();
        FragmentActivity activity = requireActivity();
        activity.getClass();
        // The cast throws ClassCastException if the host activity is not a BaseActivity.
        fleetMap.initialize(fragmentContext, (BaseActivity) activity, this);
        // Held weakly so the map does not keep the fragment alive after it is gone.
        fleetMap.markerListener = new WeakReference<>(this);
        MapViewWrapper mapBase = this.map;
        if (mapBase == null) {
            Checks.throwUninitialized("map");
            throw null;
        }
        mapBase.setViewFrameButtonVisibility(true);
        FleetMapView currentMap = this.map;
        if (currentMap == null) {
            Checks.throwUninitialized("map");
            throw null;
        }
        currentMap.setFleetItems(this.getViewModel().getFilteredElevators(), true);

        MutableLiveData liveData = this.getViewModel().fleetState;
        LifecycleOwner owner = this.getViewLifecycleOwner();

        // Observing with the view lifecycle owner drops the observer when the view is destroyed,
        // so a recreated view gets no duplicate observers; both observers run FleetMapRefresher,
        // with argument 0 for fleet state and 1 for the query.
        liveData.observe(owner, new ValueObserver(new FleetMapRefresher(this, 0), 3));

        liveData = this.getViewModel().searchQuery;
        owner = this.getViewLifecycleOwner();

        liveData.observe(owner, new ValueObserver(new FleetMapRefresher(this, 1), 3));
    }

    @Override
    public final void onMapReady() {
        FleetMapView currentMap = this.map;
        // Throws if called before onViewCreated has set the map.
        if (currentMap == null) {
            Checks.throwUninitialized("map");
            throw null;
        }
        currentMap.zoomToFleet();
    }

    @Override
    public final void onPause() {
        super.onPause();
        MapViewWrapper mapBase = this.map;
        if (mapBase == null) {
            Checks.throwUninitialized("map");
            throw null;
        }
        mapBase.pause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        FleetMapView currentMap = this.map;
        // Unlike onPause, this tolerates a map that was never set.
        if (currentMap != null) {
            currentMap.resume();
        }
    }

    @Override
    public final void onMapEvent() {
    }

    /** The map's frame button: show the whole fleet again. */
    @Override
    public final void updateMapCamera() {
        onMapReady();
    }
}
