/*
 * Holds a controller's fleet identity and builds it from the reported id text.
 */
package unnamed;

/**
 * The fleet identity a controller reports in its custom data: whether it belongs to a fleet lift
 * and, if so, the lift's object id (decimal text).
 */
public final class NavigationTarget {
    public final LiftType type;
    public final String id;

    public NavigationTarget(LiftType type, String id) {
        this.type = type;
        this.id = id;
    }

    /** An empty or missing id means the controller is not identified as a fleet lift. */
    public static NavigationTarget fromId(String id) {
        // Surrounding whitespace is trimmed first. So "  42 " yields IDENTIFIED with id "42",
        // while null, "" or "   " all yield NOT_IDENTIFIED with a null id.
        String trimmed = id == null ? "" : id.trim();
        return trimmed.isEmpty()
                ? new NavigationTarget(LiftType.NOT_IDENTIFIED, null)
                : new NavigationTarget(LiftType.IDENTIFIED, trimmed);
    }
}
