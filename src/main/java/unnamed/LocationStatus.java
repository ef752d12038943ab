/*
 * The four possible outcomes carried by a LocationResult.
 */
package unnamed;

/** How a one-off location lookup ended. */
public enum LocationStatus {
    Failed,
    PermissionDenied,
    LocationDisabled,
    Success
}
