/*
 * Four node states: none, main node searching, main node gave up, both nodes.
 */
package unnamed;

public enum NodeState {
    NO_NODE,
    MAIN_NODE_SEARCHING,
    MAIN_NODE_GAVE_UP,
    BOTH_NODES
}
