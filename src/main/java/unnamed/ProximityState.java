package unnamed;

/** Steps of the proximity check (hold the call button); ProximityCheckView switches on the order. */
public enum ProximityState {
    UNINITIALIZED,
    IDLE,
    AWAITING_CALL_BUTTON,
    HOLD_CALL_BUTTON,
    AWAITING_RELEASE_CALL_BUTTON,
    SUCCESS,
    ABORTED,
    FAIL,
    EXPIRED
}
