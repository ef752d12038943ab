/*
 * Holds one static check, which reads the primary session from SessionState.
 */
package unnamed;

/** Global state checks used before polling the lift. */
public final class Flags {
    private Flags() {
    }

    /** True while the primary controller reports itself busy (status bit 0). */
    public static boolean isBusy() {
        DeviceSession primary = SessionState.INSTANCE.findPrimaryEntry();
        // When there is no primary session, the result is not busy.
        return primary != null && primary.isBusy();
    }
}
