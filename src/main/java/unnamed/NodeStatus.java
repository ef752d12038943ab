/*
 * Tracks the phase of a node file transfer, from idle through opening to transferring.
 */
package unnamed;

/** State of a node's file read or write: none running, opening the file, moving its data. */
public enum NodeStatus {
    Idle,
    Opening,
    Transferring
}
