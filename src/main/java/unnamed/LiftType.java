/*
 * A two-value enum with no fields or behaviour of its own.
 */
package unnamed;

/**
 * Whether the connected controller belongs to a lift of the fleet: its custom data carries a lift
 * identity or not.
 */
public enum LiftType {
    IDENTIFIED,
    NOT_IDENTIFIED
}
