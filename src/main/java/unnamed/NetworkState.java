/*
 * An immutable value holder for five network flags. equals compares them field by field, hashCode
 * combines them in declaration order and toString prints them, so two instances with the same
 * flags are equal and hash alike.
 */
package unnamed;

public final class NetworkState {
    public final boolean isConnected;
    public final boolean isValidated;
    public final boolean isMetered;
    public final boolean isNotRoaming;
    public final boolean isBlocked;

    public NetworkState(boolean isConnected, boolean isValidated, boolean isMetered, boolean isNotRoaming, boolean isBlocked) {
        this.isConnected = isConnected;
        this.isValidated = isValidated;
        this.isMetered = isMetered;
        this.isNotRoaming = isNotRoaming;
        this.isBlocked = isBlocked;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NetworkState)) {
            return false;
        }
        NetworkState networkState = (NetworkState) obj;
        if (this.isConnected != networkState.isConnected) {
            return false;
        }
        if (this.isValidated != networkState.isValidated) {
            return false;
        }
        if (this.isMetered != networkState.isMetered) {
            return false;
        }
        if (this.isNotRoaming != networkState.isNotRoaming) {
            return false;
        }
        if (this.isBlocked != networkState.isBlocked) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each flag contributes 1231 when true and 1237 when false, the same values
        // Boolean.hashCode uses, combined with the multiplier 31. With all five flags true the
        // result is 1231 × (31⁴ + 31³ + 31² + 31 + 1) = 1,174,749,455, which still fits in an int.
        return ((((this.isConnected ? 1231 : 1237) * 31 + (this.isValidated ? 1231 : 1237)) * 31 + (this.isMetered ? 1231 : 1237)) * 31 + (this.isNotRoaming ? 1231 : 1237)) * 31 + (this.isBlocked ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "NetworkState(isConnected=" + this.isConnected + ", isValidated=" + this.isValidated + ", isMetered=" + this.isMetered + ", isNotRoaming=" + this.isNotRoaming + ", isBlocked=" + this.isBlocked + ")";
    }
}
