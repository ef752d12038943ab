/*
 * Adapts platform network callbacks to one of two targets; the constructor picks the target and
 * records the choice in kind. Kind 0 reports constraint results to a DispatchCallback: met when
 * capabilities change, UnmetConstraints(7) when the network is lost. Kind 1 keeps a
 * NetworkCallbackTracker's NetworkStatus current. It rereads status on capability changes,
 * replaces only the blocked flag on blocked changes, and publishes an all-false status on loss.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {

    private static final int KIND_DISPATCH = 0;
    public final int kind;
    public final Object target;

    public NetworkStateCallback(DispatchCallback callback) {
        kind = KIND_DISPATCH;
        this.target = callback;
    }

    public NetworkStateCallback(NetworkCallbackTracker tracker) {
        kind = 1;
        this.target = tracker;
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                WorkLogger.get().getClass();
                ((DispatchCallback) target).invoke(MetConstraints.INSTANCE);
                return;
            default:
                // Status is reread from the tracker's ConnectivityManager with its stored blocked
                // flag, not built from networkCapabilities.
                WorkLogger logger = WorkLogger.get();
                networkCapabilities.toString();
                logger.getClass();
                ((NetworkCallbackTracker) target).setState(NetworkStatusReader.readStatus(((NetworkCallbackTracker) target).connectivityManager, ((NetworkCallbackTracker) target).blocked));
                return;
        }
    }

    @Override
    public void onBlockedStatusChanged(Network network, boolean z) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 1:
                // Only the active network's blocked change counts; events for other networks are
                // dropped.
                if (network.equals(((NetworkCallbackTracker) target).connectivityManager.getActiveNetwork())) {
                    WorkLogger logger = WorkLogger.get();
                    logger.getClass();
                    NetworkCallbackTracker tracker = (NetworkCallbackTracker) target;
                    Object currentState = tracker.currentState;
                    // The new status is based on the cached state, or on the tracker's initial
                    // state if nothing is cached yet.
                    NetworkStatus state = (NetworkStatus) (currentState == null ? tracker.getInitialState() : currentState);
                    synchronized (tracker.lock) {
                        // Check and update happen under the tracker's lock; a repeat of the same
                        // flag returns without publishing, and setState runs after the lock is
                        // released.
                        if (tracker.blocked == z) {
                            return;
                        }
                        tracker.blocked = z;
                    }
                    tracker.setState(new NetworkStatus(state.isConnected, state.isValidated, state.isMetered, state.isNotRoaming, z));
                }
                return;
            default:
                // Kind 0 ignores blocked changes and leaves them to the framework default.
                super.onBlockedStatusChanged(network, z);
                return;
        }
    }

    @Override
    public final void onLost(Network network) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                WorkLogger.get().getClass();
                ((DispatchCallback) target).invoke(new UnmetConstraints(7));
                return;
            // Loss clears every flag, blocked included.
            default:
                WorkLogger logger = WorkLogger.get();
                logger.getClass();
                ((NetworkCallbackTracker) target).setState(new NetworkStatus(false, false, false, false, false));
                return;
        }
    }
}
