/*
 * Pairs how a location lookup ended with the position found, if any.
 */
package unnamed;

import android.location.Location;

/** The result of a one-off location lookup: how it ended and, on success, the position. */
public final class LocationResult {
    public final LocationStatus status;
    public final Location location;

    public LocationResult(LocationStatus status, Location location) {
        this.status = status;
        this.location = location;
    }

    /**
     * For outcomes without a position; location is then null.
     */
    public LocationResult(LocationStatus status) {
        this(status, null);
    }
}
