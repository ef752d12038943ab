/*
 * Immutable value pairing a proximity state with an optional reason; equality, hashing and text
 * form all cover both fields.
 */
package unnamed;

public final class ProximityCheckState {
    public final ProximityState state;
    public final String reason;

    /**
     * Without a reason argument, the reason is null.
     */
    public ProximityCheckState(ProximityState state) {
        this.state = state;
        this.reason = null;
    }

    public ProximityCheckState(ProximityState state, String reason) {
        this.state = state;
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if ((o instanceof ProximityCheckState)) {
                ProximityCheckState other = (ProximityCheckState) o;

                // The state is compared by reference and the reason by a null-safe equality check.
                if (this.state == other.state) {
                    String reason = other.reason;

                    return Checks.areEqual(this.reason, reason);
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // state must be non-null or this throws, and a null reason adds 0. The result is the
        // state's hash times 31 plus the reason's hash.
        int hashCode = this.state.hashCode() * 31;
        String reason = this.reason;

        return hashCode + (reason == null ? 0 : reason.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("ProximityCheckState(state=");

        sb.append(this.state);
        sb.append(", reason=");
        sb.append(this.reason);
        sb.append(")");

        return sb.toString();
    }
}
