/*
 * Wraps a map view in a FrameLayout with two overlay buttons. The constructor builds the buttons,
 * hidden. initialize stores the callbacks and, only once, creates the MapView beneath the buttons
 * and forwards the activity's lifecycle events to it. onMapReady keeps the map and notifies the
 * callbacks. Button clicks and map readiness all go through getCallbacks, which returns null once
 * the weakly held callbacks are collected, so every caller checks for null first.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;

import java.lang.ref.WeakReference;

/**
 * Base of the app's map views: a Google MapView filling this frame, driven by the lifecycle of the
 * activity that shows it, plus two small buttons over it, one to frame the content again and one
 * to open the position in a maps app. initialize() builds the map; the caller then asks for the
 * map with getMapView$app().getMapAsync(this view), and onMapReady keeps it (getGm$app()).
 */
public class MapViewWrapper extends FrameLayout implements OnMapReadyCallback {
    /** Zoom level used when the camera centres on a single point. */
    public static final float K_ZOOM_LEVEL = 15.0f;

    public MapView mapView;
    public GoogleMap gm;
    public WeakReference callbacksRef;
    public ImageButton viewFrameButton;
    public ImageButton navigateButton;

    public MapViewWrapper(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Converts 40dp to pixels, rounded down. At density 2.75 the buttons are 110px wide with
        // 27px margins, since 110/4 is integer division.
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        int margin = size / 4;
        this.viewFrameButton = new ImageButton(context);
        this.viewFrameButton.setImageResource(android.R.drawable.ic_menu_zoom);
        // Both buttons start hidden; setViewFrameButtonVisibility and setNavigateButtonVisibility
        // reveal them.
        this.viewFrameButton.setVisibility(View.GONE);
        this.viewFrameButton.setOnClickListener(v -> {
            LocationCallbacks callbacks = getCallbacks();
            if (callbacks != null) {
                callbacks.updateMapCamera();
            }
        });
        this.navigateButton = new ImageButton(context);
        this.navigateButton.setImageResource(android.R.drawable.ic_menu_directions);
        this.navigateButton.setVisibility(View.GONE);
        this.navigateButton.setOnClickListener(v -> {
            LocationCallbacks callbacks = getCallbacks();
            if (callbacks != null) {
                callbacks.openInMaps();
            }
        });
        // The zoom button sits in the top end corner and the directions button in the bottom end
        // corner; end follows the layout direction.
        LayoutParams frameParams = new LayoutParams(size, size, Gravity.TOP | Gravity.END);
        frameParams.setMargins(margin, margin, margin, margin);
        LayoutParams navigateParams = new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END);
        navigateParams.setMargins(margin, margin, margin, margin);
        // The buttons are added first; initialize later inserts the map at index 0 so it lies
        // beneath them.
        addView(this.viewFrameButton, frameParams);
        addView(this.navigateButton, navigateParams);
    }

    /**
     * Creates the map view (once) and ties it to the activity's lifecycle; the callbacks are held
     * weakly and hear of the ready map and of the two buttons.
     */
    public void initialize(Context context, BaseActivity activity, LocationCallbacks callbacks) {
        // The callbacks are stored before the early return, so a second initialize swaps them
        // without creating a second map or lifecycle observer.
        this.callbacksRef = new WeakReference(callbacks);
        if (this.mapView != null) {
            return;
        }
        // The Maps SDK is initialized before the MapView is created.
        MapsInitializer.initialize(context);
        MapView view = new MapView(context);
        this.mapView = view;
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // onCreate must come before the lifecycle calls the observer forwards; null means no saved
        // map state is restored.
        view.onCreate(null);
        // If the activity is already started or resumed, the AndroidX lifecycle registry replays
        // those events to a new observer, so the map catches up.
        activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onStart(@NonNull LifecycleOwner owner) {
                view.onStart();
            }

            @Override
            public void onResume(@NonNull LifecycleOwner owner) {
                view.onResume();
            }

            @Override
            public void onPause(@NonNull LifecycleOwner owner) {
                view.onPause();
            }

            @Override
            public void onStop(@NonNull LifecycleOwner owner) {
                view.onStop();
            }

            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                view.onDestroy();
            }
        });
    }

    public final LocationCallbacks getCallbacks() {
        WeakReference ref = this.callbacksRef;
        return ref != null ? (LocationCallbacks) ref.get() : null;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.gm = googleMap;
        // Turns off the map's built-in toolbar; navigateButton covers opening the position in a
        // maps app.
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        LocationCallbacks callbacks = getCallbacks();
        // Callbacks stored after the map became ready are not told; they have to read getGm$app().
        if (callbacks != null) {
            callbacks.onMapReady();
        }
    }

    /** The ready map, or null until onMapReady. */
    public final GoogleMap getGm$app() {
        return this.gm;
    }

    /** The map view, or null until initialize. */
    public final MapView getMapView$app() {
        return this.mapView;
    }

    /**
     * Exposes K_ZOOM_LEVEL through an instance accessor.
     */
    public final float getKZoomLevel$app() {
        return K_ZOOM_LEVEL;
    }

    public final void setViewFrameButtonVisibility(boolean visible) {
        this.viewFrameButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setNavigateButtonVisibility(boolean visible) {
        this.navigateButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Resumes the map view when its screen (a fragment page) comes back to the foreground. */
    public final void resume() {
        MapView view = this.mapView;
        // mapView is null before initialize, so an early call does nothing.
        if (view != null) {
            view.onResume();
        }
    }

    /** Pauses the map view when its screen leaves the foreground. */
    public final void pause() {
        MapView view = this.mapView;
        if (view != null) {
            view.onPause();
        }
    }
}
