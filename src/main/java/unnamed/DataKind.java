/*
 * Two constants that key the data a node keeps. Their declaration order fixes their ordinals.
 */
package unnamed;

/** Kinds of data a node keeps from its reports (DeviceSession.dataByType). */
public enum DataKind {
    StatusData,
    ETSStatus
}
