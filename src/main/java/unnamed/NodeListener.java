/*
 * Receives progress updates and the node's busy state while a node is programmed.
 */
package unnamed;

/** The screen that programs a node. */
public interface NodeListener {
    void onProgressUpdate(ProgressUpdate update);

    /** The node's busy bit (status bit 0), on every status. */
    void onConnectionChanged(boolean busy);
}
