/*
 * Holds an optional NetworkRequest. The array constructor rebuilds one from capability and
 * transport ids through NetworkRequest.Builder.
 */
package unnamed;

import android.net.NetworkRequest;
import android.os.Build;

/** A stored network requirement of a work request; null request when none applies. */
public final class InputData {
    public final NetworkRequest request;

    public InputData(NetworkRequest request) {
        this.request = request;
    }

    /** Rebuilds the request from its capabilities and transport types (API 28 and later). */
    public InputData(int[] capabilities, int[] transports) {
        this(build(capabilities, transports));
    }

    private static NetworkRequest build(int[] capabilities, int[] transports) {
        // Below API 28 nothing is built and the field stays null, so callers must accept null.
        // Empty arrays give a request with no added capabilities or transports.
        if (Build.VERSION.SDK_INT < 28) {
            return null;
        }
        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        for (int capability : capabilities) {
            builder.addCapability(capability);
        }
        for (int transport : transports) {
            builder.addTransportType(transport);
        }
        return builder.build();
    }
}
