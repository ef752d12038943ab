/*
 * Lookup table from LiftType ordinal to a switch case number: IDENTIFIED maps to 1, and every
 * other type keeps the array default 0.
 */
package unnamed;

/** Maps LiftType ordinals to the cases of ElevatorActionTask's logbook switch. */
public final class ElevatorActionSwitchMap {
    public static final int[] targetTypes = new int[LiftType.values().length];

    static {
        targetTypes[LiftType.IDENTIFIED.ordinal()] = 1;
    }

    private ElevatorActionSwitchMap() {
    }
}
