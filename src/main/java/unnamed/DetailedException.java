/*
 * Checked exception whose message constructor rejects empty detail text through
 * Preconditions2.checkNotEmpty.
 */
package unnamed;

public final class DetailedException extends Exception {
    public DetailedException(String what) {
        super(what);
        Preconditions2.checkNotEmpty(what, "Detail message must not be empty");
    }

    public DetailedException() {}
}
