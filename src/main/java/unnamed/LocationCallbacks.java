package unnamed;

import android.location.Location;

/**
 * What a map view and the location lookup tell the screen that shows them. Every callback is
 * optional: a screen overrides the ones it uses.
 */
public interface LocationCallbacks {
    /** A new position: found by the lookup or set by dragging the marker. */
    default void onLocationChanged(Location location) {
    }

    /** The map is ready to use. */
    default void onMapReady() {
    }

    /** The map view was attached to its ready map. */
    default void onMapAttached() {
    }

    /** The map stopped moving. */
    default void onMapIdle() {
    }

    /** The marker was dropped. */
    default void onDragEnd() {
    }

    /** The camera should show the current position again. */
    default void updateMapCamera() {
    }

    /** The position should be looked up again. */
    default void updateLocation() {
    }

    /** The position should be opened in a maps app. */
    default void openInMaps() {
    }

    /** The map's options button was pressed. */
    default void onMapOptionsClicked() {
    }

    /** The lookup failed. */
    default void onLocationRequestFailed() {
    }

    /** No position is available. */
    default void onLocationUnavailable() {
    }

    /** Location services are turned off. */
    default void onLocationDisabled() {
    }
}
