/*
 * Watches camera moves on a MapHost and restarts a background DataLoadTask whenever the zoom level
 * changes, passing the new zoom. A read-write lock guards the swap of that task. Marker and
 * polyline groups and the OverlayRegistry methods all write to one OverlayStore built on the same
 * host.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class MapCameraController implements CameraListener, OverlayRegistry {

    public final MapHost mapHost;
    public final MapSettings settings;
    public final OverlayStore mapWrapper;
    public final OverlayGroup markerManager;
    public final OverlayGroup polylineManager;
    public OverlayController overlayManager;
    public MapOverlay primaryOverlay;
    public MapOverlay secondaryOverlay;
    public final ReentrantReadWriteLock lock;
    public DataLoadTask cameraUpdateTask;
    public CameraPosition lastCameraPosition;

    public MapCameraController(Context context, MapHost mapHost) {
                
        this.lock = new ReentrantReadWriteLock();
        this.mapHost = mapHost;
        // This single OverlayStore is shared by markerManager, polylineManager and
        // addOverlay/removeOverlay, so every overlay change lands in one place.
        OverlayStore mapWrapper = new OverlayStore(mapHost);
        this.mapWrapper = mapWrapper;
        this.markerManager = new OverlayGroup(mapWrapper);
        this.polylineManager = new OverlayGroup(mapWrapper);

        this.overlayManager = new OverlayController(context, mapHost, this);
        MapSettings settings = new MapSettings(1);
        TimeSource basicTimeSource = new TimeSource();
        CachedTimeSource timeSource = new CachedTimeSource(basicTimeSource);
        settings.timeSource = timeSource;
        this.settings = settings;
        // The first task is only created here, not started. A task first runs after the first
        // camera move.
        this.cameraUpdateTask = new DataLoadTask(this);
        // initialize is called last, after every field, including the OverlayController that
        // received this, has been assigned.
        this.overlayManager.initialize();
    }

    /**
     * Under the write lock, the running task is cancelled with interruption and replaced, so two
     * restarts cannot interleave their cancel-and-replace. A new DataLoadTask is needed each time
     * because an AsyncTask instance can execute only once.
     */
    public final void restartUpdateTask() {
                
        ReadWriteLock rwLock = (ReadWriteLock)this.lock;
        rwLock.writeLock().lock();

        try {
            DataLoadTask task = this.cameraUpdateTask;
            task.cancel(true);

            DataLoadTask newTask = new DataLoadTask(this);
            this.cameraUpdateTask = newTask;
            newTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Float.valueOf(this.mapHost.getCameraPosition().zoom));
        } finally {
            rwLock.writeLock().unlock();
        }
    }

    public final void onCameraMoved() {
                
        this.mapHost.getCameraPosition();
        this.settings.getClass();
        CameraPosition lastPosition = this.lastCameraPosition;
        // A restart happens only when the zoom changes or when no position has been recorded yet.
        // For example, panning at zoom 12 keeps 12 and returns here, while moving from 12 to 13
        // restarts the task. lastCameraPosition is updated only on restart.
        if (lastPosition != null && lastPosition.zoom == mapHost.getCameraPosition().zoom) {
            return;
        }
        this.lastCameraPosition = this.mapHost.getCameraPosition();
        this.restartUpdateTask();

    }

    @Override
    public final void removeOverlay(OverlayItem item) {
                
        this.mapWrapper.removeOverlay(item);
    }

    @Override
    public final boolean addOverlay(OverlayItem item) {
                
        return this.mapWrapper.addOverlay(item);
    }
}
