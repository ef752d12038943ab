/*
 * Sets where the log screen's log comes from. The screen switches on the ordinal, so reordering
 * these constants changes its behaviour.
 */
package unnamed;

/**
 * Where the log shown by the log screen comes from: a stored log file, the connected lift (read
 * live), or a file opened from outside the app. The screen switches on the ordinal.
 */
public enum ModeState {
    STATIC,
    LIVE,
    EXTERNAL
}
