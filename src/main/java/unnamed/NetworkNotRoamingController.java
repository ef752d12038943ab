/*
 * Filter flow for work specs whose network type is NOT_ROAMING: matches selects those specs, and
 * test reports true when the network is disconnected, blocked, or, on API 24 and up, not flagged
 * as not-roaming.
 */
package unnamed;

import android.os.Build;

public final class NetworkNotRoamingController extends AbstractFilterFlow {
    public final int bufferSize;

    static {
        WorkLogger.setTag("NetworkNotRoamingCtrlr");
    }

    public NetworkNotRoamingController(FlowSource flowSource) {
        super(flowSource);
        flowSource.getClass();
        // Fixed value returned by bufferSize.
        bufferSize = 7;
    }

    @Override
    public final boolean matches(Snapshot workSpec) {
        workSpec.getClass();
        return workSpec.network.type == NetworkType.NOT_ROAMING;
    }

    @Override
    public final int bufferSize() {
        return bufferSize;
    }

    @Override
    public final boolean test(Object obj) {
        NetworkStatus state = (NetworkStatus) obj;
        state.getClass();
        boolean blocked = state.isBlocked;
        boolean connected = state.isConnected;
        // Below API 24 the roaming flag is not consulted, so only connection and blocking decide
        // the result there.
        if (Build.VERSION.SDK_INT < 24) {
            WorkLogger.get().getClass();
            if (!connected || blocked) {
                return true;
            }
        } else if (!connected || !state.isNotRoaming || blocked) {
            return true;
        }
        return false;
    }
}
