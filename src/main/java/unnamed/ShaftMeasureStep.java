/*
 * Lists the shaft measure steps in flow order, and their ordinals encode that order.
 */
package unnamed;

/**
 * The steps of the shaft measure (ShaftMeasureActivity.showState and ApplyMessageRunnable 13 read
 * them by ordinal): idle, the four requests waiting for the controller's proximity-check signal
 * (36 success, 37 aborted), the lift moves the user makes (leave the bottom floor in manual mode,
 * go to the bottom floor, up to the top floor, down again), waiting for the result, done, error.
 */
public enum ShaftMeasureStep {
    Inactive,
    EraseRequestPending,
    ShaftMeasureModeRequestPending,
    AbortPending,
    ManualModeRequestPending,
    /**
     * Ordinals 5 to 8, LeaveBottomFloor through GoDown, are the cases ShaftStatusRunnable switches
     * on. Inserting or moving constants before them changes that mapping.
     */
    LeaveBottomFloor,
    GotoStartPosition,
    GoUp,
    GoDown,
    AwaitingResult,
    Done,
    Error
}
