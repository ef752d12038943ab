package unnamed;

import androidx.lifecycle.MutableLiveData;

import androidx.lifecycle.ViewModelLazy;
import kotlin.reflect.KClass;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

import se.dorrizo.FleetMapView;

public final class FleetMapFragment extends BaseFragment implements MapListener {

    public FleetMapView map;

    public final ViewModelLazy viewModel;

    public FleetMapFragment() {
        KClass modelClass = ClassRefs.of(FleetViewModel.class);
        ServiceAccessor firstAccessor = new ServiceAccessor(this, 0);
        ServiceAccessor secondAccessor = new ServiceAccessor(this, 1);
        ServiceAccessor thirdAccessor = new ServiceAccessor(this, 2);
        this.viewModel = new ViewModelLazy(modelClass, firstAccessor, thirdAccessor, secondAccessor);
    }

    public final FleetViewModel getViewModel() {
        return (FleetViewModel) viewModel.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return CommonHelpers.inflate(inflater, R.layout.fragment_fleet_map, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        View mapView = requireView().findViewById(R.id.map);
        mapView.getClass();
        FleetMapView fleetMap = (FleetMapView) mapView;
        this.map = fleetMap;
        FragmentContext fragmentContext = getFragmentContext();
        fragmentContext.getClass();
        HostActivity activity = getHostActivity();
        activity.getClass();
        fleetMap.attach(fragmentContext, (BaseActivity) activity, this);
        fleetMap.markerListener = new WeakReference<>(this);
        MapViewBase mapBase = this.map;
        if (mapBase == null) {
            NullChecks.throwUninitialized("map");
            throw null;
        }
        mapBase.setViewFrameButtonVisibility(true);
        FleetMapView currentMap = this.map;
        if (currentMap == null) {
            NullChecks.throwUninitialized("map");
            throw null;
        }
        currentMap.setFleetItems(this.getViewModel().getFilteredElevators(), true);

        MutableLiveData liveData = this.getViewModel().fleetData;
        LifecycleScopeOwner owner = this.getViewOwner();

        liveData.observe(owner, new ValueObserver(new FleetMapRefresher(this, 0), 3));

        liveData = this.getViewModel().searchQuery;
        owner = this.getViewOwner();

        liveData.observe(owner, new ValueObserver(new FleetMapRefresher(this, 1), 3));
    }

    @Override
    public final void onMapReady() {
        FleetMapView currentMap = this.map;
        if (currentMap == null) {
            NullChecks.throwUninitialized("map");
            throw null;
        }
        currentMap.zoomToFleet();
    }

    @Override
    public final void onPause() {
        this.called = true;
        MapViewBase mapBase = this.map;
        if (mapBase == null) {
            NullChecks.throwUninitialized("map");
            throw null;
        }
        mapBase.pause();
    }

    @Override
    public final void onMapEvent() {
    }
}
