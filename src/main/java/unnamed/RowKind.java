/*
 * The ordinal of each constant doubles as a view type, so the order must stay fixed.
 */
package unnamed;

/** Kind of a status list row; the ordinal is the row's view type (0 heading, 2 signal bars, other detail). */
public enum RowKind {
    Heading,
    Value,
    SignalStrength
}
