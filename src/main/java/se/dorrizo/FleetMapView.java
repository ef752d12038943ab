package se.dorrizo;

import android.content.Context;
import android.location.Location;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.AttributeSet;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import unnamed.ParcelHelper;
import unnamed.LatLngBoundsBuilder;
import unnamed.ZoomBinder;
import unnamed.ZoomHost;
import unnamed.FleetMapListener;
import unnamed.MapMarkerSource;
import unnamed.ObjectWrappers;
import unnamed.RemoteProxyBase;
import unnamed.Unreachable;
import unnamed.Preconditions2;
import unnamed.MapViewWrapper;
import unnamed.MapOverlay;
import unnamed.OverlayState;
import unnamed.MapCameraController;
import unnamed.MapCallback;
import unnamed.MarkerAlgorithm;
import unnamed.FleetMapItem;
import unnamed.DefaultOverlayManager;
import unnamed.MarkerClusterItem;
import unnamed.GoogleMapWrapper;
import unnamed.ItemStore;
import unnamed.OverlayManager;
import unnamed.CameraListenerStub;
import unnamed.ObjectWrapper;
import unnamed.CollectionUtils;
import unnamed.MapViewHolder;
import unnamed.DrawableUtil;

/**
 * Map view that shows fleet items as clustered markers and frames the camera on them once the map
 * is ready.
 */
public final class FleetMapView extends MapViewWrapper implements MapCallback
{
    public List fleetItems;
    public WeakReference markerListener;
    public MapCameraController mapController;

    public FleetMapView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Moves the camera to show every distinct marker source. It does nothing if there is no
     * controller, no clustering settings or no map. It does nothing when the store is empty.
     */
    public final void zoomToFleet()
    {
        MapCameraController controller = mapController;
        if (controller != null)
        {
            MarkerAlgorithm clusterManager = controller.settings;
            if (clusterManager != null)
            {
                ItemStore store = clusterManager.wrapped.store;
                // A set, so items that share one source count once. Two items on the same source
                // therefore take the single-point branch.
                LinkedHashSet clusterSources = new LinkedHashSet();
                // The store is read under its own lock, so items added by another thread cannot
                // change the iteration.
                synchronized (store.lock)
                {
                    Iterator iterator = store.items.iterator();
                    while (iterator.hasNext())
                    {
                        clusterSources.add(((MarkerClusterItem) iterator.next()).source);
                    }
                }

                GoogleMapWrapper map;
                // A lone point has no area to fit, so it is centred at a fixed zoom level instead
                // of fitted to bounds.
                if (clusterSources.size() == 1)
                {
                    map = getGm$app();
                    if (map != null)
                    {
                        map.moveCamera(DrawableUtil.newLatLngZoom(
                            new LatLng(
                                ((MapMarkerSource) CollectionUtils.getFirstElement(clusterSources)).latLng.latitude,
                                ((MapMarkerSource) CollectionUtils.getFirstElement(clusterSources)).latLng.longitude
                            ),
                            getKZoomLevel$app()
                        ));
                    }
                }
                else if (clusterSources.size() > 1)
                {
                    LatLngBoundsBuilder latLngBoundsBuilder = new LatLngBoundsBuilder();
                    // Latitude starts at the empty extremes, so the first included point sets both
                    // the minimum and the maximum. NaN longitude marks "no point yet" for the
                    // builder.
                    latLngBoundsBuilder.minLatitude = Double.POSITIVE_INFINITY;
                    latLngBoundsBuilder.maxLatitude = Double.NEGATIVE_INFINITY;
                    latLngBoundsBuilder.minLongitude = Double.NaN;
                    latLngBoundsBuilder.maxLongitude = Double.NaN;

                    for (Object markerSource : clusterSources)
                    {
                        latLngBoundsBuilder.include(((MapMarkerSource) markerSource).latLng);
                    }

                    map = getGm$app();
                    if (map != null)
                    {
                        LatLngBounds latLngBounds = latLngBoundsBuilder.build();
                        // The view size is read here. If the view has not been laid out yet, width
                        // and height can be zero.
                        int width = getWidth();
                        int height = getHeight();
                        // Pixels kept clear between the outermost markers and the view edge.
                        int padding = 50;

                        // Builds a camera update that fits the bounds into the view
                        ObjectWrapper cameraUpdate;
                        try
                        {
                            RemoteProxyBase factory = DrawableUtil.factoryDelegate;
                            Preconditions2.requireNonNull(factory, "CameraUpdateFactory is not initialized");
                            Parcel data = factory.obtainParcel();
                            ParcelHelper.writeParcelable(data, latLngBounds);
                            data.writeInt(width);
                            data.writeInt(height);
                            data.writeInt(padding);
                            // Transaction code 11 on the camera update factory takes bounds,
                            // width, height and padding, and returns a camera update binder.
                            Parcel reply = factory.transact(data, 11);
                            cameraUpdate = ObjectWrappers.asInterface(reply.readStrongBinder());
                            // The reply parcel is recycled once the binder is read, so it is not
                            // read again.
                            reply.recycle();
                            Preconditions2.checkNotNull(cameraUpdate);
                        }
                        catch (RemoteException e)
                        {
                            Unreachable.rethrow(e);
                            return;
                        }

                        // Applies the camera update on the map
                        try
                        {
                            RemoteProxyBase mapDelegate = map.delegate;
                            Parcel data = mapDelegate.obtainParcel();
                            ParcelHelper.writeStrongInterface(data, cameraUpdate);
                            // This is one-way, so the camera moves asynchronously and any failure
                            // on the map side is not reported here.
                            mapDelegate.transactOneway(data, 4);
                        }
                        catch (RemoteException e)
                        {
                            Unreachable.rethrow(e);
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies the integer tag stored on the touched overlay into the zoom state of the listening
     * host. The listener is held weakly and is skipped if it has been collected.
     */
    @Override
    public final void onCameraEvent(MapOverlay overlay)
    {
        Reference reference = markerListener;
        if (reference != null)
        {
            ZoomHost layer = (ZoomHost) reference.get();

            if (layer != null)
            {
                // Reads the tag object stored on the overlay
                Object tag;
                try
                {
                    RemoteProxyBase delegate = (ZoomBinder) overlay.delegate;
                    // Transaction 30 reads the overlay's tag object.
                    Parcel reply = delegate.transact(delegate.obtainParcel(), 30);
                    ObjectWrapper wrapper = ObjectWrappers.asInterface(reply.readStrongBinder());
                    reply.recycle();
                    tag = ObjectWrappers.unwrap(wrapper);
                }
                catch (RemoteException e)
                {
                    Unreachable.rethrow(e);
                    return;
                }

                // The tag must be an Integer. A tag of any other type throws ClassCastException
                // here.
                Integer type = (Integer) tag;
                layer.getZoomState().zoomStore.setValue(type);
            }
        }
    }

    /**
     * Creates the controller once, registers it as the camera and marker listener, swaps in a
     * fresh overlay manager, installs the listeners, then loads the markers and frames them.
     */
    @Override
    public final void onMapReady(GoogleMapWrapper map)
    {
        super.onMapReady(map);

        // The controller is kept across repeated map-ready calls, so the cluster items survive
        // them.
        if (this.mapController == null)
        {
            this.mapController = new MapCameraController(getContext(), getGm$app());
        }

        GoogleMapWrapper googleMap = getGm$app();
        MapCameraController controller = this.mapController;
        RemoteProxyBase mapDelegate = googleMap.delegate;
        // Registers the controller (or clears it) as a listener on the map delegate
        try
        {
            if (controller == null)
            {
                Parcel data = mapDelegate.obtainParcel();
                ParcelHelper.writeStrongInterface(data, null);
                // Transaction 99 sets the camera listener. Writing null clears it.
                mapDelegate.transactOneway(data, 99);
            }
            else
            {
                CameraListenerStub listenerStub = new CameraListenerStub(controller);
                Parcel data = mapDelegate.obtainParcel();
                ParcelHelper.writeStrongInterface(data, listenerStub);
                mapDelegate.transactOneway(data, 99);
            }
        }
        catch (RemoteException e)
        {
            Unreachable.rethrow(e);
            return;
        }

        GoogleMapWrapper googleMap2 = getGm$app();
        googleMap2.setMarkerListener(this.mapController);

        MapCameraController current = this.mapController;
        if (current != null)
        {
            OverlayManager overlayManager = new DefaultOverlayManager(getContext(), getGm$app(), this.mapController);
            // Detaches the previous overlay manager before replacing it
            current.overlayManager.primaryListener = null;
            current.clusterMarkerCollection.clear();
            current.markerCollection.clear();
            MapCameraController previous = current.overlayManager.controller;
            OverlayState markerState = previous.markerCollection;
            markerState.longClickListener = null;
            markerState.clickListener = null;
            markerState.infoWindowClickListener = null;
            OverlayState clusterState = previous.clusterMarkerCollection;
            clusterState.longClickListener = null;
            clusterState.clickListener = null;
            clusterState.infoWindowClickListener = null;
            current.overlayManager = overlayManager;
            // The new manager is attached before its listeners are copied from the controller.
            // Those overlays are null on the first call until they are set just below.
            overlayManager.attach();
            OverlayManager attached = current.overlayManager;
            attached.primaryListener = current.primaryOverlay;
            attached.secondaryListener = current.secondaryOverlay;
            current.refresh();
        }

        MapCameraController listenerTarget = this.mapController;
        if (listenerTarget != null)
        {
            // Both overlays get separate listener instances that point back to this view. Each is
            // set on the controller and on the current manager.
            FleetMapListener listener = listenerTarget.secondaryOverlay = new FleetMapListener(this);
            listenerTarget.overlayManager.secondaryListener = listener;
        }
        if (listenerTarget != null)
        {
            FleetMapListener listener = listenerTarget.primaryOverlay = new FleetMapListener(this);
            listenerTarget.overlayManager.primaryListener = listener;
        }

        // Markers are loaded before zooming, because zoomToFleet reads the cluster store.
        refreshMarkers();
        zoomToFleet();
    }

    /**
     * Rebuilds all markers from fleetItems. It runs only when both the map and the list exist.
     */
    public final void refreshMarkers()
    {
        if (getGm$app() != null && this.fleetItems != null)
        {
            MapCameraController controller = this.mapController;
            if (controller != null)
            {
                MarkerAlgorithm algorithm = controller.settings;
                // Clearing and adding are done under the algorithm's write lock, so clustering
                // never sees a half-cleared set.
                algorithm.readWriteLock.writeLock().lock();
                try
                {
                    algorithm.clearItems();
                }
                finally
                {
                    algorithm.unlock();
                }
            }

            Iterator iterator = this.fleetItems.iterator();
            while (iterator.hasNext())
            {
                FleetMapItem fleetMapItem = (FleetMapItem) iterator.next();
                Location location = fleetMapItem.getLocation();

                // Items without a location or without a marker type are skipped silently.
                if (location != null)
                {
                    Number number = fleetMapItem.markerType;

                    if (number != null)
                    {
                        int intValue = number.intValue();

                        MapCameraController itemController = this.mapController;
                        if (itemController != null)
                        {
                            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                            String name = fleetMapItem.name;
                            MapMarkerSource source = new MapMarkerSource();
                            source.latLng = latLng;
                            source.title = name;
                            source.markerType = intValue;
                            MarkerAlgorithm itemAlgorithm = itemController.settings;
                            itemAlgorithm.readWriteLock.writeLock().lock();
                            try
                            {
                                itemAlgorithm.wrapped.addItem(source);
                            }
                            finally
                            {
                                itemAlgorithm.unlock();
                            }
                        }
                    }
                }
            }

            MapCameraController refreshController = this.mapController;
            if (refreshController != null)
            {
                refreshController.refresh();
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
            MapViewHolder holder = getMapView$app();
            if (holder != null)
            {
                holder.registerCallback(this);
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
