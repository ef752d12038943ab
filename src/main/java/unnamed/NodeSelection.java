/*
 * Marks which emergency phone unit is open; NO_NODE means none yet.
 */
package unnamed;

/** Which unit of the standalone emergency phone the start screen has opened; none at first. */
public enum NodeSelection {
    NO_NODE
}
