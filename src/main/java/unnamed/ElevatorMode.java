/*
 * Three door layouts: A only, C only, or both A and C.
 */
package unnamed;

/** Which cabin doors a lift has. */
public enum ElevatorMode {
    AOnly,
    COnly,
    AandC
}
