/*
 * Lookup tables indexed by enum ordinal; ordinals not set in the static block keep Java's array
 * default of 0.
 */
package unnamed;

/**
 * Maps enum ordinals to the case numbers of the switches in MessagesView.
 */
public final class SwitchMaps {
    public static final int[] liftType = new int[LiftType.values().length];
    public static final int[] checkStatus = new int[CheckStatus.values().length];

    static {
        liftType[LiftType.NOT_IDENTIFIED.ordinal()] = 1;
        checkStatus[CheckStatus.DONE.ordinal()] = 4;
    }

    private SwitchMaps() {
    }
}
