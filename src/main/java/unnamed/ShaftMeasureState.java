/*
 * Immutable pair of step and message handed to ShaftMeasureActivity.showState. Steps with no text
 * pass an empty message.
 */
package unnamed;

/** What the shaft measure screen shows: its step and a message (idle text or error text). */
public final class ShaftMeasureState {
    public final ShaftMeasureStep step;
    public final String message;

    public ShaftMeasureState(ShaftMeasureStep step, String message) {
        this.step = step;
        this.message = message;
    }
}
