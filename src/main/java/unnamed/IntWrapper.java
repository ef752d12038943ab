/*
 * Holds one int, fixed at construction and never changed.
 */
package unnamed;

public final class IntWrapper {
    public final int id;

    public IntWrapper(int id) {
        this.id = id;
    }
}
