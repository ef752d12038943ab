/*
 * Idle, or one of the two operations a node can be waiting on.
 */
package unnamed;

/** The operation whose command 12 (0x0C) result a node waits for. */
public enum OperationState {
    OperationIdle,
    OperationProgram,
    OperationCustData
}
