/*
 * Shows a map with one marker for a chosen location and reports marker drags back to a weakly held
 * LocationCallbacks. bind() must run first: it initialises the wrapper and stores the callbacks
 * that onMapReady later reaches (onMapAttached) and onMarkerDragEnd reaches (onLocationChanged).
 * moveCamera redraws the map as a single marker, draggable or fixed according to draggableMarker,
 * and jumps the camera to it. getLastKnownOrCentre picks a starting location. Every map call is
 * skipped while getGm$app() returns null, as it does before the map is ready.
 */
package se.dorrizo;

import android.content.Context;
import android.location.Location;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.lang.ref.WeakReference;

import unnamed.AppContext;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.Checks;
import unnamed.LocationCallbacks;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import unnamed.MapViewWrapper;

public final class OptionsMapView extends MapViewWrapper implements GoogleMap.OnMarkerDragListener {

    /**
     * Held weakly so this view does not keep the callbacks' owner alive. It is null until bind(),
     * and get() can return null once the owner is collected, so each use checks both.
     */
    public WeakReference locationCallbacks;
    public boolean draggableMarker;

    public OptionsMapView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override // GoogleMap.OnMarkerDragListener
    public final void onMarkerDrag(Marker marker) {
    }

    @Override // GoogleMap.OnMarkerDragListener
    public final void onMarkerDragEnd(Marker marker) {
        // The marker's final position is handed on as a Location with an empty provider name; only
        // latitude and longitude are set.
        Location location = new Location("");
        location.setLatitude(marker.getPosition().latitude);
        location.setLongitude(marker.getPosition().longitude);
        WeakReference weakReference = this.locationCallbacks;
        if (weakReference != null) {
            LocationCallbacks locationCallbacks = (LocationCallbacks) weakReference.get();
            if (locationCallbacks != null) {
                locationCallbacks.onLocationChanged(location);
            }
        }
    }

    @Override // GoogleMap.OnMarkerDragListener
    public final void onMarkerDragStart(Marker marker) {
    }

    @Override // unnamed.MapViewWrapper
    public final void onMapReady(GoogleMap mapController) {
        // The superclass call comes first because the GoogleMap read on the next line comes from
        // getGm$app().
        super.onMapReady(mapController);
        GoogleMap gm = getGm$app();
        gm.getClass();
        // Drag events reach this view only after this registration, so a draggable marker sends
        // nothing before the map is ready.
        gm.setOnMarkerDragListener(this);
        WeakReference weakReference = this.locationCallbacks;
        if (weakReference != null) {
            LocationCallbacks locationCallbacks = (LocationCallbacks) weakReference.get();
            if (locationCallbacks != null) {
                // Callbacks bound after the map is already ready do not get this call.
                locationCallbacks.onMapAttached();
            }
        }
    }

    public final void setDraggableMarker(boolean z) {
        // Read only when moveCamera builds the marker, so a change takes effect on the next
        // moveCamera call.
        this.draggableMarker = z;
    }

    public final boolean getDraggableMarker() {
        return this.draggableMarker;
    }

    public final void bind(Context mapConfig, BaseActivity baseActivity, LocationCallbacks locationCallbacks) {
        super.initialize(mapConfig, baseActivity, locationCallbacks);
        // Replaces any earlier callbacks; the wrapper receives the same object through initialize.
        this.locationCallbacks = new WeakReference(locationCallbacks);
    }

    public final void moveCamera(Location location) {
        location.getClass();
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        GoogleMap mapController = getGm$app();
        if (mapController != null) {
            // Clears everything on the map, so afterwards it holds only the marker added below.
            mapController.clear();
        }
        GoogleMap mapController2 = getGm$app();
        if (mapController2 != null) {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            boolean z = this.draggableMarker;
            markerOptions.draggable(z);
            // Centres the icon on the position instead of placing it above the point.
            markerOptions.anchor(0.5f, 0.5f);
            PSD app = PSD.instance;
            View inflate = LayoutInflater.from(AppContext.get()).inflate(2131493134, null);
            inflate.getClass();
            // The text is hidden with 8 (View.GONE), which also removes its space, so only the
            // image is drawn. The image resource is chosen by the draggable flag, so draggable and
            // fixed markers look different.
            TextView textView = (TextView) inflate.findViewById(2131297313);
            textView.setVisibility(8);
            ((ImageView) inflate.findViewById(2131296745)).setImageResource(z ? 2131165331 : 2131165330);
            // The marker icon is a bitmap rendered from the inflated layout
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtils.captureViewBitmap(inflate)));
            mapController2.addMarker(markerOptions);
        }
        GoogleMap mapController3 = getGm$app();
        if (mapController3 != null) {
            // Jumps to the point without animation, at the zoom level from getKZoomLevel$app().
            mapController3.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, getKZoomLevel$app()));
        }
    }

    /**
     * Returns PSD.lastKnownLocation if it is set, otherwise the current camera target, otherwise
     * fixed coordinates (latitude 59.32, longitude 18.06). It never returns null. Locations built
     * here use the provider "_".
     */
    public final Location getLastKnownOrCentre() {
        PSD app = PSD.instance;
        Location location = PSD.lastKnownLocation;
        if (location == null) {
            Location location2 = null;
            GoogleMap mapController = getGm$app();
            if (mapController != null) {
                CameraPosition cameraPosition = mapController.getCameraPosition();
                if (cameraPosition != null) {
                    LatLng latLng = cameraPosition.target;
                    if (latLng != null) {
                        location2 = new Location("_");
                        location2.setLongitude(latLng.longitude);
                        location2.setLatitude(latLng.latitude);
                    }
                }
            }
            if (location2 == null) {
                // Fixed fallback centre when neither a location nor a camera position is known
                location2 = new Location("_");
                location2.setLongitude(18.06d);
                location2.setLatitude(59.32d);
                return location2;
            }
            return location2;
        }
        return location;
    }
}
