/*
 * A mutable int shared between helpers, so that one helper can advance the position another reads.
 */
package unnamed;

/** A read position that the codec's append helpers move on as they take items. */
public final class IndexCursor {
    public int position;

    public IndexCursor(int position) {
        this.position = position;
    }
}
