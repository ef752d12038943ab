/*
 * Concrete IntValueBase that only forwards its position to the superclass constructor.
 */
package unnamed;

public final class IntValueHolder extends IntValueBase {
    public IntValueHolder(int position) {
        super(position);
    }
}
