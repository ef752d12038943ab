/*
 * Immutable pair of two ints fixed at construction.
 */
package unnamed;

public final class IntPair {
    public final int first, second;

    public IntPair(final int first, final int second, final Callback callback) {
        this.first = first;
        this.second = second;
    }
}
