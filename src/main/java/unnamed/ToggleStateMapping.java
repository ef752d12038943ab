/*
 * Precomputed ordinal-to-case table, so a switch on ToggleState uses fixed case numbers that stay
 * right even if the enum's constants are reordered.
 */
package unnamed;

/**
 * The when-switch map over ToggleState ordinals used by FleetElevatorActivity's filter clearing:
 * OFF -> 0 (keep the filters), TIME -> 1 (clear after 5 minutes), NEW_OBJECT -> 2 (clear on each open).
 */
public final class ToggleStateMapping {
    public static final int[] INDEX;

    static {
        // Sized by values(), so a constant added later maps to 0, the same as OFF, until it gets
        // its own entry.
        int[] index = new int[ToggleState.values().length];
        index[ToggleState.OFF.ordinal()] = 0;
        index[ToggleState.TIME.ordinal()] = 1;
        index[ToggleState.NEW_OBJECT.ordinal()] = 2;
        INDEX = index;
    }

    private ToggleStateMapping() {
    }
}
