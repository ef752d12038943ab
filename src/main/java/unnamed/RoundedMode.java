/*
 * Corner choices for a shape; the order of the constants is part of their meaning.
 */
package unnamed;

/** Which corners of an InvertedRectangle are rounded (in this order: its setter switches on the ordinal). */
public enum RoundedMode {
    TOP,
    BOTTOM,
    BOTH,
    NONE
}
