/*
 * Immutable value for a firmware update step: a state, file and total counters and an optional
 * error. equals, hashCode and toString are all based on these four values.
 */
package unnamed;

public final class FirmwareEvent {
    public final FirmwareState state;
    public final int file;
    public final int total;
    public final ErrorInfo error;

    // Set bits 2, 4 and 8 of defaultsMask replace file, total and error with their defaults
    public FirmwareEvent(FirmwareState state, int file, int total, ErrorInfo errorInfo, int defaultsMask) {
        // For example, defaultsMask 6 zeroes both file and total and keeps errorInfo; mask 0 keeps
        // every argument.
        int fileValue = (defaultsMask & 2) != 0 ? 0 : file;
        int totalValue = (defaultsMask & 4) != 0 ? 0 : total;
        ErrorInfo errorValue = (defaultsMask & 8) != 0 ? null : errorInfo;
        this.state = state;
        this.file = fileValue;
        this.total = totalValue;
        this.error = errorValue;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FirmwareEvent)) return false;
        FirmwareEvent e = (FirmwareEvent) other;
        // state is compared with ==. error goes through Checks.areEqual, so two null errors match.
        return state == e.state
                && file == e.file
                && total == e.total
                && Checks.areEqual(error, e.error);
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier combination; a null state makes hashCode throw
        // NullPointerException.
        int h = state.hashCode();
        h = h * 31 + file;
        h = h * 31 + total;
        h = h * 31 + (error == null ? 0 : error.hashCode());
        return h;
    }

    @Override
    public final String toString() {
        return "FirmwareUpdateState(state=" + state + ", file=" + file +
                ", total=" + total + ", error=" + error + ")";
    }

}
