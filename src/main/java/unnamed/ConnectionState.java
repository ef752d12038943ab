/*
 * Immutable pair of connection step and failure reason; the one-argument constructor leaves reason
 * null, for steps that carry no reason.
 */
package unnamed;

/** The step of an IoT-on-demand connection and, for FAILURE, why. */
public final class ConnectionState {
    public final ElevatorKind kind;
    public final FailureReason reason;

    public ConnectionState(ElevatorKind kind) {
        this(kind, null);
    }

    public ConnectionState(ElevatorKind kind, FailureReason reason) {
        this.kind = kind;
        this.reason = reason;
    }
}
