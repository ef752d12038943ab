// A stand-in for the Google Maps SDK's map, for tests (not part of the app).
package se.dorrizo.stub.host;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The Google Maps SDK under Robolectric (which has no Play services, so a real map never gets
 * ready): MapsInitializer sets up the camera factory (a position and zoom, or bounds fitted to a
 * view's size) and the bitmap factory, and MapView.getMapAsync hands out a map that keeps its state
 * (camera, markers) as the SDK's map does, without drawing it.
 * A test class uses it with {@code @Config(shadows = {GoogleMaps.Initializer.class, GoogleMaps.MapViews.class})}.
 */
public final class GoogleMaps {
    /** The markers on all maps handed out, in the order they were added (cleared with their map). */
    public static final List<MarkerOptions> markers = new ArrayList<>();

    private GoogleMaps() {
    }

    @Implements(MapsInitializer.class)
    public static class Initializer {
        @Implementation
        protected static synchronized int initialize(Context context) {
            CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, (method, args) ->
                    method.equals("newLatLngZoom") ? ObjectWrapper.wrap(new CameraPosition((LatLng) args[0], (Float) args[1], 0, 0))
                            : method.equals("newLatLngBoundsWithSize") ? ObjectWrapper.wrap(fit((LatLngBounds) args[0], (Integer) args[1], (Integer) args[2], (Integer) args[3]))
                            : null));
            // bitmap descriptors: the bitmap or resource itself
            BitmapDescriptorFactory.zza(proxy(com.google.android.gms.internal.maps.zzi.class, (method, args) ->
                    ObjectWrapper.wrap(args != null && args.length > 0 ? args[0] : method)));
            return 0;
        }
    }

    @Implements(MapView.class)
    public static class MapViews extends org.robolectric.shadows.ShadowViewGroup {
        private GoogleMap map;

        @Implementation
        protected void getMapAsync(OnMapReadyCallback callback) {
            if (map == null) {
                map = newMap();
            }
            GoogleMap ready = map;
            new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(ready));
        }
    }

    /**
     * The camera that shows bounds in a view of width x height pixels less padding on each side, as
     * the SDK places it: at the bounds' centre, at the largest zoom (up to 21) at which they fit the
     * Web Mercator world of 256 px at zoom 0. A view too small after padding is refused as the SDK does.
     */
    static CameraPosition fit(LatLngBounds bounds, int width, int height, int padding) {
        int w = width - 2 * padding;
        int h = height - 2 * padding;
        if (w <= 0 || h <= 0) {
            throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int, int, int): View size is too small after padding is applied.");
        }
        double east = bounds.northeast.longitude;
        double spanX = ((east < bounds.southwest.longitude ? east + 360 : east) - bounds.southwest.longitude) / 360;
        double spanY = (mercator(bounds.northeast.latitude) - mercator(bounds.southwest.latitude)) / (2 * Math.PI);
        double zoom = 21;
        if (spanX > 0) {
            zoom = Math.min(zoom, Math.log(w / (256 * spanX)) / Math.log(2));
        }
        if (spanY > 0) {
            zoom = Math.min(zoom, Math.log(h / (256 * spanY)) / Math.log(2));
        }
        return new CameraPosition(bounds.getCenter(), (float) Math.max(0, zoom), 0, 0);
    }

    private static double mercator(double latitude) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
    }

    /** A map whose camera starts at 0,0 and follows moveCamera; addMarker/clear keep the markers. */
    private static GoogleMap newMap() {
        CameraPosition[] camera = {new CameraPosition(new LatLng(0, 0), 2, 0, 0)};
        List<MarkerOptions> own = new ArrayList<>();
        return new GoogleMap(proxy(IGoogleMapDelegate.class, (method, args) -> {
            switch (method) {
                case "moveCamera":
                // animateCamera moves the camera at once here, where the SDK's map moves it over
                // time.
                case "animateCamera":
                    camera[0] = (CameraPosition) ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                    return null;
                case "getCameraPosition":
                    return camera[0];
                case "addMarker":
                    own.add((MarkerOptions) args[0]);
                    markers.add((MarkerOptions) args[0]);
                    return null;
                case "clear":
                    markers.removeAll(own);
                    own.clear();
                    return null;
                case "getUiSettings":
                    // Every UiSettings call is ignored and each of its getters answers false,
                    // whereas the SDK's map starts with gestures such as zoom and scroll enabled.
                    return proxy(com.google.android.gms.maps.internal.IUiSettingsDelegate.class, (m, a) -> null);
                // Listeners set on the map are dropped, so marker or map taps never reach the app,
                // unlike the SDK's map.
                default:
                    return null;
            }
        }));
    }

    private interface Answer {
        Object answer(String method, Object[] args) throws Exception;
    }

    /** An implementation of a Maps SDK delegate interface; calls answer by name, void/none: defaults. */
    private static <T> T proxy(Class<T> type, Answer answer) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (self, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? self == args[0] : method.getName().equals("hashCode") ? System.identityHashCode(self) : type.getSimpleName();
            }
            Object result = answer.answer(method.getName(), args);
            Class<?> returns = method.getReturnType();
            if (result == null && returns.isPrimitive() && returns != void.class) {
                return returns == boolean.class ? Boolean.FALSE : returns == float.class ? 0f : returns == double.class ? 0d
                        : returns == long.class ? 0L : returns == char.class ? (Object) (char) 0 : returns == byte.class ? (Object) (byte) 0
                        : returns == short.class ? (Object) (short) 0 : (Object) 0;
            }
            return result;
        }));
    }
}
