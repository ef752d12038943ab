/*
 * Three phases; no transitions between them are defined here.
 */
package unnamed;

/** Phase of the proximity-check progress bar. */
public enum BarState {
    Idle,
    Started,
    Hold
}
