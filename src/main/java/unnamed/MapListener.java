/*
 * Adds one map-event callback to the location callbacks that a map screen's listener implements.
 */
package unnamed;

/**
 * Listener of the fleet map (FleetMapFragment): the map callbacks plus a map event.
 */
public interface MapListener extends LocationCallbacks {
    void onMapEvent();
}
