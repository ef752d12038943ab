/*
 * A plain enum; it holds no logic for moving between states.
 */
package unnamed;

/** Manual drive of ManualModeActivity: not started, start requested (proximity check running), started. */
public enum DriveState {
    NotStarted,
    PendingStart,
    Started
}
