package se.dorrizo;

import android.content.Context;
import android.location.Location;
import android.util.AttributeSet;
import androidx.core.view.ViewKt;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import kotlin.Unit;

import unnamed.CollectionUtils;
import unnamed.ExportContext;
import unnamed.FleetMapFragment;
import unnamed.MapViewWrapper;

/**
 * Map view that shows the fleet's lifts as markers (tagged with their index in the list) and
 * frames the camera on them once the map is ready.
 */
public final class FleetMapView extends MapViewWrapper implements GoogleMap.OnMarkerClickListener
{
    public List fleetItems;
    public WeakReference markerListener;
    /** The positions of the markers on the map, one per item that has a location. */
    public final List markerPositions = new ArrayList();

    public FleetMapView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Moves the camera to show every distinct marker position. It does nothing if there is no
     * map or no marker.
     */
    public final void zoomToFleet()
    {
        GoogleMap map = getGm$app();
        if (map == null)
        {
            return;
        }
        // A set, so items that share one position count once. Two items on the same position
        // therefore take the single-point branch.
        LinkedHashSet positions = new LinkedHashSet(this.markerPositions);
        // A lone point has no area to fit, so it is centred at a fixed zoom level instead of
        // fitted to bounds.
        if (positions.size() == 1)
        {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom((LatLng) CollectionUtils.getFirstElement(positions), getKZoomLevel$app()));
        }
        else if (positions.size() > 1)
        {
            LatLngBounds.Builder latLngBoundsBuilder = LatLngBounds.builder();
            for (Object position : positions)
            {
                latLngBoundsBuilder.include((LatLng) position);
            }
            LatLngBounds latLngBounds = latLngBoundsBuilder.build();
            // The view size is read here. Before the view's first layout it is zero, with no room to
            // fit the bounds in, so the fit waits for the next layout.
            int width = getWidth();
            int height = getHeight();
            if (width == 0 || height == 0)
            {
                ViewKt.doOnNextLayout(this, view -> {
                    zoomToFleet();
                    return Unit.INSTANCE;
                });
                return;
            }
            // Pixels kept clear between the outermost markers and the view edge.
            int padding = 50;
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, width, height, padding));
        }
    }

    /**
     * Copies the integer tag stored on the touched marker (the item's index in the fleet list) into
     * the selected index of the listening fleet screen's view model. The listener is held weakly
     * and is skipped if it has been collected. The map's default reaction (info window, centring)
     * still runs.
     */
    @Override
    public final boolean onMarkerClick(Marker marker)
    {
        Reference reference = markerListener;
        if (reference != null)
        {
            FleetMapFragment layer = (FleetMapFragment) reference.get();
            if (layer != null)
            {
                // The tag must be an Integer. A tag of any other type throws ClassCastException
                // here.
                Integer type = (Integer) marker.getTag();
                layer.getViewModel().selectedIndex.setValue(type);
            }
        }
        return false;
    }

    /**
     * Registers this view as the marker click listener, then loads the markers and frames them.
     */
    @Override
    public final void onMapReady(GoogleMap map)
    {
        super.onMapReady(map);
        map.setOnMarkerClickListener(this);
        // Markers are loaded before zooming, because zoomToFleet reads their positions.
        refreshMarkers();
        zoomToFleet();
    }

    /**
     * Rebuilds all markers from fleetItems. It runs only when both the map and the list exist.
     */
    public final void refreshMarkers()
    {
        GoogleMap map = getGm$app();
        if (map != null && this.fleetItems != null)
        {
            map.clear();
            this.markerPositions.clear();
            int index = 0;
            Iterator iterator = this.fleetItems.iterator();
            while (iterator.hasNext())
            {
                ExportContext fleetMapItem = (ExportContext) iterator.next();
                Location location = fleetMapItem.getLocation();
                // Items without a location are skipped silently; the tag keeps the item's index.
                if (location != null)
                {
                    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                    Marker marker = map.addMarker(new MarkerOptions().position(latLng).title(fleetMapItem.objectNumber));
                    if (marker != null)
                    {
                        marker.setTag(Integer.valueOf(index));
                    }
                    this.markerPositions.add(latLng);
                }
                index++;
            }
        }
    }

    /**
     * Stores the items. If the map is not ready, this registers for the ready callback, which then
     * draws and zooms. Otherwise it redraws now and zooms only when bool is true.
     */
    public final void setFleetItems(List items, boolean bool)
    {
        this.fleetItems = items;
        if (getGm$app() == null)
        {
            com.google.android.gms.maps.MapView holder = getMapView$app();
            if (holder != null)
            {
                holder.getMapAsync(this);
            }
        }
        else
        {
            refreshMarkers();
            if (bool)
            {
                zoomToFleet();
            }
        }
    }
}
