/*
 * The order of the constants matters: RestartModeChoice maps a picked row's position directly to
 * values().
 */
package unnamed;

/** What follows a completed node installation (misc preferences): restart, suggest a restart, or nothing. */
public enum RestartMode {
    AUTOMATIC,
    ASK,
    NOTHING
}
