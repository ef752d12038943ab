/*
 * Plain enum of five read stages, from collecting status through to ReadDone.
 */
package unnamed;

/** Phases of reading a lift's log, in the order the progress view shows them. */
public enum LogReadPhase {
    CollectingStatus,
    ReadingSettingsFiles,
    ReadingPowerLog,
    ReadingMainLog,
    ReadDone
}
