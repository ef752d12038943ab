/*
 * A mutable tap count starting at 0; this class never resets or caps it.
 */
package unnamed;

/** Counts the taps on the teach screen's heading (MultiClickListener kind 1 unlocks at six). */
public final class ClickCounter {
    public int count;
}
