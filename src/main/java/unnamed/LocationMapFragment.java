/*
 * Shows a lift's stored location on an embedded map, or an error message when there is none.
 * onViewCreated resolves the lift through liftContext, binds the OptionsMapView with this fragment
 * as its LocationCallbacks, and asks the underlying MapView for its map asynchronously, with the
 * wrapper as the callback. The mapView field is set only on that path. updateLocation and
 * openInMaps look the location up again through liftContext instead of caching it.
 */
package unnamed;

import com.google.android.gms.maps.MapView;
import androidx.fragment.app.FragmentActivity;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import se.dorrizo.ErrorView;
import se.dorrizo.OptionsMapView;

public final class LocationMapFragment extends BaseMapFragment implements LocationCallbacks {
    public OptionsMapView mapView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_location_map, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ExportContext exportContext = liftContext();
        if (exportContext != null && exportContext.getLocation() != null) {
            View findViewById = requireView().findViewById(R.id.optionsMapView);
            this.mapView = (OptionsMapView) findViewById;
            OptionsMapView mapViewWrapper = this.mapView;
            mapViewWrapper.bind(requireContext(), (BaseActivity) getActivity(), this);
            OptionsMapView mapViewWrapper2 = this.mapView;
            // getMapView$app may return null, and in that case no map is requested.
            MapView mapView = mapViewWrapper2.getMapView$app();
            if (mapView != null) {
                mapView.getMapAsync(mapViewWrapper2);
            }

            OptionsMapView mapViewWrapper3 = this.mapView;
            mapViewWrapper3.setNavigateButtonVisibility(true);
            showError(null);
            return;
        }
        // No location is available, so the progress view is hidden (8 is View.GONE), the error
        // view is shown (0 is View.VISIBLE) and its message is set. Each of these views may be
        // null.
        View view2 = this.progressView;
        if (view2 != null) {
            view2.setVisibility(8);
        }
        View view3 = this.errorView;
        if (view3 != null) {
            view3.setVisibility(0);
        }
        ErrorView errorView = this.errorView;
        if (errorView != null) {
            errorView.setError("No location", "");
        }
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void updateLocation() {
        ExportContext exportContext = liftContext();
        Location location = exportContext != null ? exportContext.getLocation() : null;
        if (location != null) {
            OptionsMapView mapViewWrapper = this.mapView;
            // mapView is dereferenced without a check, so this relies on onViewCreated having
            // taken the map branch.
            mapViewWrapper.moveCamera(location);
        }
    }

    @Override
    public void openInMaps() {
        ExportContext exportContext = liftContext();
        Location location = exportContext != null ? exportContext.getLocation() : null;
        if (location != null) {
            // Builds a geo URI centred on 0,0 with the coordinates as the query, to be opened with
            // ACTION_VIEW. For example, latitude 1.5 and longitude 2.25 give geo:0,0?q=1.5,2.25.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("geo:0,0?q=" + location.getLatitude() + ',' + location.getLongitude()));
            FragmentActivity host = getActivity();
            // The activity is reachable only through the host; a detached fragment throws, as
            // Fragment.startActivity does.
            if (host != null) {
                startActivity(intent);
            } else {
                throw new IllegalStateException("Fragment " + this + " not attached to Activity");
            }
        }
    }

    @Override
    public void onMapOptionsClicked() {
    }

    /**
     * The lift whose location is shown: the view model's export context, else its location
     * holder's lift; either one may be missing.
     */
    private ExportContext liftContext() {
        ExportContext exportContext = getViewModel().exportContext;
        if (exportContext == null) {
            LocationHolder locationHolder = getViewModel().locationHolder;
            exportContext = locationHolder != null ? locationHolder.lift : null;
        }
        return exportContext;
    }
}
