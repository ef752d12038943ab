/*
 * Three task states: not yet run, cancelled, or started running.
 */
package unnamed;

public enum TaskState {
    NOT_RUN,
    CANCELLED,
    STARTED;

}
