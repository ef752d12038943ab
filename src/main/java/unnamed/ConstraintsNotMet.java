/*
 * Immutable value holding one int reason code; equality, hash and text depend on that code alone.
 */
package unnamed;

public final class ConstraintsNotMet extends ConstraintStatus {
    public final int reason;

    public ConstraintsNotMet(int reason) {
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof is also false for null, so equals(null) returns false.
        if (!(o instanceof ConstraintsNotMet)) {
            return false;
        }
        return this.reason == ((ConstraintsNotMet) o).reason;
    }

    @Override
    public final int hashCode() {
        // Using the code itself as the hash keeps equal objects hashing equally.
        return this.reason;
    }

    @Override
    public final String toString() {
        int reason = this.reason;
        // For reason 4 this yields "ConstraintsNotMet(reason=4)".
        StringBuilder sb = new StringBuilder("ConstraintsNotMet(reason=");
        sb.append(reason);
        sb.append(")");
        return sb.toString();
    }
}
