// A stand-in for Google Play services' fused location provider, for tests (not part of the app).
package se.dorrizo.stub.host;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Proxy;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Play services' fused location under Robolectric (which has no Play services): the client that
 * LocationServices hands out answers a position request with the device's position as
 * Robolectric's LocationManager knows it (ShadowLocationManager.simulateLocation), the freshest
 * of its providers; none known: null, as Play services answers then. A test class uses it with
 * {@code @Config(shadows = FusedLocation.class)}.
 */
@Implements(LocationServices.class)
public class FusedLocation {

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return client(activity);
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return client(context);
    }

    private static FusedLocationProviderClient client(Context context) {
        LocationManager manager = context.getApplicationContext().getSystemService(LocationManager.class);
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[]{FusedLocationProviderClient.class}, (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(manager, args);
                    }
                    // The request and cancellation arguments are ignored and the freshest
                    // last-known fix is answered, whereas Play services' getCurrentLocation asks
                    // for a fresh fix; any other call, such as requestLocationUpdates, throws
                    // here.
                    if (method.getName().equals("getCurrentLocation") || method.getName().equals("getLastLocation")) {
                        return Tasks.forResult(position(manager));
                    }
                    throw new UnsupportedOperationException("Play services location stand-in: " + method.getName());
                });
    }

    private static Location position(LocationManager manager) {
        Location best = null;
        for (String provider : manager.getAllProviders()) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }
}
