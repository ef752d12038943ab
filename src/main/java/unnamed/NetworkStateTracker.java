/*
 * Builds a NetworkState snapshot from a ConnectivityManager: whether the active network is
 * connected, validated, metered and not roaming, plus a flag the caller passes through. If
 * permission is missing and a SecurityException escapes, a fixed fallback state is returned
 * instead.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

public abstract class NetworkStateTracker {
    /**
     * Assigned 0 in the static block.
     */
    public static final int UNSET;

    static {
        UNSET = 0;
        LogHelper.createTag("NetworkStateTracker");
    }

    public static final NetworkState getNetworkState(ConnectivityManager connectivityManager, boolean flag) {
        connectivityManager.getClass();
        try {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            boolean isValidated = false;
            // With no active network info, the network counts as not connected.
            boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
            try {
                // A SecurityException here only leaves validated false; the rest of the snapshot
                // is still built.
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                if (networkCapabilities != null) {
                    // 16 = NetworkCapabilities.NET_CAPABILITY_VALIDATED
                    isValidated = networkCapabilities.hasCapability(16);
                }
            } catch (SecurityException unused) {
                LogHelper.getInstance().getClass();
            }
            boolean validated = isValidated;
            boolean isActiveNetworkMetered = connectivityManager.isActiveNetworkMetered();
            // The fourth value is true only when network info exists and is not roaming, so null
            // info gives false.
            return new NetworkState(isConnected, validated, isActiveNetworkMetered, (activeNetworkInfo == null || activeNetworkInfo.isRoaming()) ? false : true, flag);
        } catch (SecurityException unused2) {
            LogHelper.getInstance().getClass();
            // Fallback: false for connected, validated and metered, true for the fourth value, and
            // the caller's flag.
            return new NetworkState(false, false, false, true, flag);
        }
    }
}
